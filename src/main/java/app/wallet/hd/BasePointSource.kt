/*
 * Lazy initializer that returns one curve value or object chosen by classId, building a fresh
 * result on each call, so the wrapping lazy decides how often that happens. The cases cover
 * secp256k1 parameters from BouncyCastle and from the Secp256k1 and TxSigning holders, Ed25519
 * values from Ed25519Math and FieldElement, a structure parsed by AppUtils.deserializeBoc from
 * embedded Base64, and a few app values; unmatched ids yield null.
 */
package app.wallet.hd

import R4.t_2
import R4.u_2
import android.util.Base64
import org.bouncycastle.crypto.ec.CustomNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec
import wallet.tx.Secp256k1
import ethereum.tx.TxSigning
import theme.DarkThemeLocal
import util.AppUtils

class BasePointSource(val classId: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        // Starts as Unit, so ids 11 and 12, which assign nothing, return Unit rather than null.
        var result: Any? = Unit
        when (classId) {
            0 -> result = ECNamedCurveTable.getParameterSpec("secp256k1")
            // Each curveParams() call reads the same lazy value, so all four parts come from one
            // spec.
            1 -> result = ECDomainParameters(PrivateKeyDerivation.curveParams().getCurve(),
                PrivateKeyDerivation.curveParams().getG(),
                PrivateKeyDerivation.curveParams().getN(), PrivateKeyDerivation.curveParams().getH())
            2 -> {
                val constant = Ed25519Math.curveConstant
                // Adds curveConstant to itself through addMod, giving twice the constant as
                // reduced by that function.
                result = Ed25519Math.addMod(constant, constant)
            }
            3 -> {
                // Ed25519 base point in extended coordinates
                val curveX = FieldElement(-3938910931347188454, 7578651490590762930, -4565275417906848676, 2407515759118799870)
                val curveY = FieldElement(7378697629483820632, 7378697629483820646, 7378697629483820646, 7378697629483820646)
                // With Z set to one, the fourth extended coordinate T must equal X times Y, which
                // mulMod supplies; ONE is copied so the point gets its own instance.
                result = GroupElement(curveX, curveY, FieldElement.ONE.copy(), Ed25519Math.mulMod(curveX, curveY))
            }
            4 -> result = ECNamedCurveTable.getParameterSpec("secp256k1")
            5 -> result = (Secp256k1.params.value as ECNamedCurveParameterSpec).getG()
            6 -> result = (Secp256k1.params.value as ECNamedCurveParameterSpec).getN()
            7 -> result = CustomNamedCurves.getByName("secp256k1")
            8 -> result = ECDomainParameters(TxSigning.getCurveParams().getCurve(),
                TxSigning.getCurveParams().getG(),
                TxSigning.getCurveParams().getN(), TxSigning.getCurveParams().getH())
            // Half the order, rounded down by the shift; for example, an order of 7 gives 3.
            9 -> result = TxSigning.getCurveParams().getN().shiftRight(1)
            10 -> {

                // Flag 0 is Base64.DEFAULT; the decoded bytes go straight to deserializeBoc.
                val serializer = Base64.decode(
                    "te6cckECFAEAAtQAART/APSkE/S88sgLAQIBIAIDAgFIBAUE+PKDCNcYINMf0x/THwL4I7vyZO1E0NMf0x/T//QE0VFDuvKhUVG68qIF+QFUEGT5EPKj+AAkpMjLH1JAyx9SMMv/UhD0AMntVPgPAdMHIcAAn2xRkyDXSpbTB9QC+wDoMOAhwAHjACHAAuMAAcADkTDjDQOkyMsfEssfy/8QERITAubQAdDTAyFxsJJfBOAi10nBIJJfBOAC0x8hghBwbHVnvSKCEGRzdHK9sJJfBeAD+kAwIPpEAcjKB8v/ydDtRNCBAUDXIfQEMFyBAQj0Cm+hMbOSXwfgBdM/yCWCEHBsdWe6kjgw4w0DghBkc3RyupJfBuMNBgcCASAICQB4AfoA9AQw+CdvIjBQCqEhvvLgUIIQcGx1Z4MesXCAGFAEywUmzxZY+gIZ9ADLaRfLH1Jgyz8gyYBA+wAGAIpQBIEBCPRZMO1E0IEBQNcgyAHPFvQAye1UAXKwjiOCEGRzdHKDHrFwgBhQBcsFUAPPFiP6AhPLassfyz/JgED7AJJfA+ICASAKCwBZvSQrb2omhAgKBrkPoCGEcNQICEekk30pkQzmkD6f+YN4EoAbeBAUiYcVnzGEAgFYDA0AEbjJftRNDXCx+AA9sp37UTQgQFA1yH0BDACyMoHy//J0AGBAQj0Cm+hMYAIBIA4PABmtznaiaEAga5Drhf/AABmvHfaiaEAQa5DrhY/AAG7SB/oA1NQi+QAFyMoHFcv/ydB3dIAYyMsFywIizxZQBfoCFMtrEszMyXP7AMhAFIEBCPRR8qcCAHCBAQjXGPoA0z/IVCBHgQEI9FHyp4IQbm90ZXB0gBjIywXLAlAGzxZQBPoCFMtqEssfyz/Jc/sAAgBsgQEI1xj6ANM/MFIkgQEI9Fnyp4IQZHN0cnB0gBjIywXLAlAFzxZQA/oCE8tqyx8Syz/Jc/sAAAr0AMntVGliJeU=",
                    0
                )

                val parsed = AppUtils.deserializeBoc(serializer)
                result = parsed
            }
            11, 12 -> { }
            13 -> {
                // The local is only read and its value is discarded; this case returns false.
                DarkThemeLocal.local
                result = false
            }
            14 -> {
                val emptyData = t_2()
                result = u_2(emptyData)
            }
            else -> result = null
        }
        return result
    }
}
