/*
 * Converts CIE XYZ values to packed sRGB colors, composites one ARGB color over another, and
 * replaces a color's alpha byte. xyzToColor applies a fixed 3x3 matrix, then the sRGB transfer
 * curve, then rounding and clamping for each channel. compositeColor computes the output alpha
 * first and passes it to blendChannel for each channel.
 */
package unnamed;

import android.graphics.Color;

/**
 * 颜色处理工具类
 */
public abstract class ColorUtils {

    public static final ThreadLocal LOCAL_CACHE = new ThreadLocal<>();

    // XYZ 转 sRGB 并添加处理伽马校正及钳位的辅助方法
    public static int xyzToColor(double x, double y, double z) {
        // XYZ -> 线性 RGB
        double linearR = (3.2406 * x - 1.5372 * y - 0.4986 * z) / 100.0;
        // Dividing by 100 means XYZ is expected on a 0–100 scale. Out-of-gamut inputs can give
        // linear values below 0 or above 1.
        double linearG = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double b = (0.0557 * x + -0.204 * y + 1.057 * z) / 100.0;

        // 对每个线性分量应用伽马校正
        double gammaR = applyGammaCorrection(linearR);
        double gammaG = applyGammaCorrection(linearG);
        double gammaB = applyGammaCorrection(b);

        // 将最终值钳位并缩放到 0-255
        int nR = (int) Math.round(gammaR * 255.0);
        // Clamping is needed because the curve can leave 0..1: linear 1.2 becomes about 1.083,
        // which gives 276 and is cut to 255. A negative linear value stays negative through the
        // linear branch and becomes 0.
        int clampedR = (nR < 0) ? 0 : Math.min(nR, 255);

        int gamma = (int) Math.round(gammaG * 255.0);
        int nG = (gamma < 0) ? 0 : Math.min(gamma, 255);

        int gammaInt = (int) Math.round(gammaB * 255.0);
        int nB = (gammaInt < 0) ? 0 : Math.min(gammaInt, 255);

        return Color.rgb(clampedR, nG, nB);
    }

    // 对线性分量应用 sRGB 伽马校正
    private static double applyGammaCorrection(double value) {
        // Values at or below 0.0031308 use the linear segment, and larger ones use the 1/2.4
        // power. For example, 0.5 maps to about 0.735, which becomes 188 after scaling.
        return value > 0.0031308 ? Math.pow(value, 0.4166666666666667) * 1.055 - 0.055 : value * 12.92;
    }

    // 合成两种颜色
    public static int compositeColor(int src, int dst) {
        // 提取两种颜色的 Alpha 分量
        int srcA = Color.alpha(src);
        int dstA = Color.alpha(dst);

        // 计算合成后的输出 Alpha
        int outA = 255 - (255 - srcA) * (255 - dstA) / 255;

        // 计算合成后的输出 RGB 分量
        int outR = blendChannel(Color.red(src), srcA, Color.red(dst), dstA, outA);
        int outG = blendChannel(Color.green(src), srcA, Color.green(dst), dstA, outA);
        int outB = blendChannel(Color.blue(src), srcA, Color.blue(dst), dstA, outA);

        // 返回最终合成完成的颜色
        return Color.argb(outA, outR, outG, outB);
    }

    // blendChannel并在除以0时返回0
    public static int blendChannel(int src, int srcA, int dst, int dstA, int outA) {
        // outA is 0 only when both alphas are 0. Integer division truncates: opaque-black dst
        // under red 255 at alpha 128 gives 255*255*128/(255*255) = 128.
        return (outA == 0) ? 0 : (src * 255 * srcA + dst * dstA * (255 - srcA)) / (outA * 255);
    }

    /**
     * 返回具有新alpha的颜色(0-255)并保持颜色的RGB分量，alpha 越界时返回 0
     */
    public static int withAlpha(int baseColor, int newAlpha) {
        if (newAlpha < 0 || newAlpha > 255) {
            KeyFormat.fail("alpha must be between 0 and 255.");
            return 0;
        }
        // Out-of-range alpha never reaches this line. For example, alpha 0x80 on 0xFF112233 gives
        // 0x80112233.
        return (newAlpha << 24) | (baseColor & 0x00ffffff);
    }
}
