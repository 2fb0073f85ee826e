/*
 * Renders either a single onboarding option row or a checkable, reorderable list of NFT
 * categories, chosen by kind. The first constructor stores an option, a click callback and a
 * ScreenController for kinds 0 and 1. The second constructor fixes kind to 2 and puts a View, a
 * scope, a view model and a drag offset into the same untyped fields. invoke() casts those fields
 * back according to kind, so each field's runtime type must match its branch. In the list, the
 * selected row is drawn on top, and the rows between it and its drop target shift by one row
 * height.
 */
package app.onboarding

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.briveno.wallet.core.models.NFTCategory
import app.ui.actions.AppViewModel
import app.wallet.ui.NftCategoryJob
import app.wallet.ui.NftFilterAction
import app.wallet.ui.PressScaleEffect
import app.wallet.ui.categoryIcon
import control.ScreenController
import app.ui.transitions.AnimationLambda as LayerBlock
import icons.dragHandleIcon
import input.ToggleCheckbox
import kotlinx.coroutines.CoroutineScope
import theme.LocalDarkTheme as LocalIsDarkTheme
import theme.Palette
import theme.accentColor as categoryIconTint
import theme.textTertiary as dragHandleTint
import theme.textPrimary as primaryTextColor

/**
 * Holds its inputs in loosely typed fields so one class can serve both kinds of content; only kind
 * records which constructor filled them.
 */
class NftCategoryListContent {
    /**
     * 0 and 1 select an option row and any other value selects the category list; the second
     * constructor always sets 2.
     */
    val kind: Int
    /**
     * An OnboardingOption for option rows, or the host View for the list.
     */
    val host: Any
    val isRussian: Boolean
    val action: Any
    val categories: MutableState<*>
    /**
     * A ScreenController for option rows, or the drag offset of the selected list row.
     */
    val offset: Any
    val selectedCategory: MutableState<*>
    val selectedCategories: MutableState<*>
    /**
     * A MutableState for option rows, or the AppViewModel for the list.
     */
    val model: Any
    /**
     * Row height; for the list it is a MutableFloatState, and a value of 0 turns off the
     * drop-target math.
     */
    val itemHeight: MutableState<*>

    /**
     * Builds an option row; kind should be 0 or 1, because invoke() casts the stored values to the
     * list types for any other value.
     */
    constructor(
        option: OnboardingOption,
        isRussian: Boolean,
        onClick: () -> Unit,
        categories: MutableState<*>,
        controller: ScreenController,
        selectedCategory: MutableState<*>,
        selectedCategories: MutableState<*>,
        model: MutableState<*>,
        itemHeight: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.host = option
        this.isRussian = isRussian
        this.action = onClick
        this.categories = categories
        this.offset = controller
        this.selectedCategory = selectedCategory
        this.selectedCategories = selectedCategories
        this.model = model
        this.itemHeight = itemHeight
    }

    /**
     * Builds the category list; kind is fixed to 2 so invoke() takes the list branch and casts the
     * fields back to these parameter types.
     */
    constructor(
        categories: MutableState<List<NFTCategory>>,
        view: View,
        scope: CoroutineScope,
        viewModel: AppViewModel,
        selectedCategory: MutableState<NFTCategory?>,
        selectedCategories: MutableState<Set<NFTCategory>>,
        itemHeight: MutableFloatState,
        dragOffset: MutableFloatState,
        isRussian: Boolean,
    ) {
        this.kind = 2
        this.categories = categories
        this.host = view
        this.action = scope
        this.model = viewModel
        this.selectedCategory = selectedCategory
        this.selectedCategories = selectedCategories
        this.itemHeight = itemHeight
        this.offset = dragOffset
        this.isRussian = isRussian
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Keyed only on isRussian and action, so the handler is rebuilt only when those
                // change; the other inputs are passed as state holders, and the trailing 2 (3 for
                // kind 1) tells the two option kinds apart.
                val onClick = remember(isRussian, action) {
                    OptionClickAction(
                        isRussian, categories, offset as ScreenController, action as () -> Unit,
                        selectedCategory, selectedCategories, model as MutableState<*>, itemHeight, 2
                    )
                }
                OptionRow(host as OnboardingOption, onClick)
            }
            1 -> {
                val onClick = remember(isRussian, action) {
                    OptionClickAction(
                        isRussian, categories, offset as ScreenController, action as () -> Unit,
                        selectedCategory, selectedCategories, model as MutableState<*>, itemHeight, 3
                    )
                }
                OptionRow(host as OnboardingOption, onClick)
            }
            else -> {
                val categoriesState = categories as MutableState<List<NFTCategory>>
                val selectedState = selectedCategory as MutableState<NFTCategory?>
                val checkedState = selectedCategories as MutableState<Set<NFTCategory>>
                val itemHeightState = itemHeight as MutableFloatState
                val dragOffset = offset as MutableFloatState
                val view = host as View
                val scope = action as CoroutineScope
                val viewModel = model as AppViewModel

                Column(modifier = Modifier.fillMaxWidth()) {
                    categoriesState.value.forEachIndexed { index, category ->
                        val isSelected = category == selectedState.value
                        val isChecked = checkedState.value.contains(category)
                        // The only checked category can't be unchecked
                        val isLastChecked = checkedState.value.size <= 1 && isChecked

                        // Equals index unless the list holds equal categories, since indexOf
                        // returns the first match; the shift below is computed from this position.
                        val position = categoriesState.value.indexOf(category)
                        // This is -1 when nothing is selected or the selected category is no
                        // longer in the list, and that turns off both the target and the shift.
                        val selectedIndex = if (selectedState.value != null) {
                            categoriesState.value.indexOf(selectedState.value!!)
                        } else {
                            -1
                        }
                        // Index the dragged item would land on at the current drag offset
                        var targetIndex = -1
                        if (selectedIndex >= 0 && itemHeightState.floatValue > 0f) {
                            // Whole rows dragged, truncated toward zero, are added to the start
                            // index, and the result is clamped to the list. With row height 50,
                            // selectedIndex 1 and an offset of 120, 120/50 gives 2, so the target
                            // is 3. With an offset of -70 the result is -1, so the target is 0.
                            targetIndex = ((dragOffset.floatValue / itemHeightState.floatValue).toInt() + selectedIndex)
                                .coerceIn(0, categoriesState.value.lastIndex)
                        }
                        // Items between the dragged item and its target move by one row to make room
                        val shift = if (!isSelected && selectedIndex >= 0 && targetIndex >= 0) {
                            // When dragging down, the rows after the dragged one, up to and
                            // including the target, move up one row; for example, selectedIndex 1
                            // with target 3 shifts positions 2 and 3 by -itemHeight.
                            if (selectedIndex < targetIndex && position in (selectedIndex + 1)..targetIndex) {
                                -itemHeightState.floatValue
                            } else if (selectedIndex > targetIndex && position in targetIndex until selectedIndex) {
                                // When dragging up, the rows from the target to just before the
                                // dragged one move down one row.
                                itemHeightState.floatValue
                            } else {
                                0f
                            }
                        } else {
                            0f
                        }

                        // Divider between items
                        if (index > 0) {
                            // There is no divider above the first row; its color is Palette.onDark
                            // or onLight, picked by theme, at 12% alpha.
                            val dividerBase = if (LocalIsDarkTheme.current) Palette.onDark else Palette.onLight
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                thickness = 0.5.dp,
                                color = dividerBase.copy(alpha = 0.12f)
                            )
                        }

                        // Rebuilt whenever the selection or this row's shift changes, so the layer
                        // block always receives the current values.
                        val layerBlock = remember(isSelected, shift) {
                            PressScaleEffect(isSelected, shift, dragOffset)
                        }
                        // One drag handler per category, sharing the selection, offset, list and
                        // item-height states with every other row.
                        val dragBlock = remember(category, view, categoriesState, scope, viewModel) {
                            NftCategoryJob(
                                category, view, selectedState, dragOffset, scope,
                                categoriesState, itemHeightState, viewModel, null
                            )
                        }

                        // zIndex 1 keeps the selected row drawn over the rows it passes;
                        // pointerInput restarts its gesture handling when the category changes.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .zIndex(if (isSelected) 1f else 0f)
                                .graphicsLayer { layerBlock(this) }
                                .pointerInput(category, dragBlock)
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val handleIcon = dragHandleIcon()
                            itemHeightState.floatValue
                            Icon(
                                handleIcon,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = dragHandleTint()
                            )
                            Icon(
                                categoryIcon(category),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = categoryIconTint()
                            )
                            Text(
                                text = category.displayName(isRussian),
                                modifier = Modifier.weight(1f),
                                color = primaryTextColor(),
                                style = MaterialTheme.typography.bodyLarge
                            )
                            // isLastChecked is a key, so the toggle is rebuilt when this row
                            // becomes, or stops being, the only checked category.
                            val onToggle = remember(isLastChecked, checkedState, category, scope, viewModel) {
                                NftFilterAction(isLastChecked, category, scope, checkedState, viewModel)
                            }
                            ToggleCheckbox(isChecked, onToggle)
                        }
                    }
                }

                // Emitted only while no row height is known and the list is not empty; once
                // itemHeight is positive, this zero-height spacer leaves composition and the
                // drop-target math applies.
                if (itemHeightState.floatValue == 0f && categoriesState.value.isNotEmpty()) {
                    val modifier = Modifier.fillMaxWidth().height(0.dp)
                    val layerBlock = remember { LayerBlock(9) }
                    Spacer(modifier.graphicsLayer { layerBlock(this) })
                }
            }
        }
    }
}
