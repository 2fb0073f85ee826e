package s0;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.SliderDefaults;

/** SliderDefaults as the compiled code calls it. */
public final class b1_2 {
    private b1_2() {
    }

    /** The default slider colours of [scheme]. */
    public static U0_2 d(ColorScheme scheme) {
        return new U0_2(SliderDefaults.INSTANCE.getDefaultSliderColors$material3_release(scheme));
    }
}
