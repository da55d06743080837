/*
 * Builds a line render layer that draws through blocks. It copies the vanilla lines pipeline with
 * depth writes and depth testing turned off, registers the copy through RenderPipelinesAccessor
 * and wraps it in a class_1921 through RenderLayerAccessor. Both values are created by static
 * initializers when the class is first initialized.
 */
package dev.pritetra.lootradar.render;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;

import dev.pritetra.lootradar.mixin.RenderLayerAccessor;
import dev.pritetra.lootradar.mixin.RenderPipelinesAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10789;
import net.minecraft.class_10799;
import net.minecraft.class_12247;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
final class LootRadarRenderLayers {
    /**
     * Declared before LINES_THROUGH_WALLS because static fields initialize in textual order;
     * swapping them would hand a null pipeline to the layer.
     */
    private static final RenderPipeline LINES_THROUGH_WALLS_PIPELINE = createThroughWallsPipeline();

    static final class_1921 LINES_THROUGH_WALLS = RenderLayerAccessor.lootradar$create(
        "lootradar_lines_through_walls",
        class_12247.method_75927(LINES_THROUGH_WALLS_PIPELINE)
            .method_75937()
            .method_75929(1536)
            .method_75938()
    );

    private LootRadarRenderLayers() {
    }

    /**
     * Has no body; calling it initializes the class, which runs the static fields above and
     * registers the pipeline.
     */
    static void initialize() {
    }

    private static RenderPipeline createThroughWallsPipeline() {
        // Every setting is copied from this pipeline except depth write and depth test, so the
        // lines look the same but ignore blocks in front of them.
        RenderPipeline vanillaLines = class_10799.field_56833;
        RenderPipeline.Builder builder = RenderPipeline.builder()
            .withLocation(class_2960.method_60655("lootradar", "pipeline/lines_through_walls"))
            .withVertexShader(vanillaLines.getVertexShader())
            .withFragmentShader(vanillaLines.getFragmentShader())
            .withCull(vanillaLines.isCull())
            .withColorWrite(vanillaLines.isWriteColor(), vanillaLines.isWriteAlpha())
            .withDepthWrite(false)
            .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
            .withPolygonMode(vanillaLines.getPolygonMode())
            .withVertexFormat(vanillaLines.getVertexFormat(), vanillaLines.getVertexFormatMode())
            .withDepthBias(vanillaLines.getDepthBiasScaleFactor(), vanillaLines.getDepthBiasConstant());

        // Copies the blend function when present and otherwise sets no blending explicitly.
        vanillaLines.getBlendFunction().ifPresentOrElse(builder::withBlend, builder::withoutBlend);
        vanillaLines.getSamplers().forEach(builder::withSampler);
        vanillaLines.getUniforms().forEach(uniform -> {
            // Uniforms of type field_60032 also carry a texture format, which is passed on; other
            // uniforms keep only name and type.
            if (uniform.type() == class_10789.field_60032) {
                builder.withUniform(uniform.name(), uniform.type(), uniform.textureFormat());
            } else {
                builder.withUniform(uniform.name(), uniform.type());
            }
        });
        // Defines without a value are copied by name.
        vanillaLines.getShaderDefines().comp_3104().forEach(builder::withShaderDefine);
        // Valued defines are copied as integers when possible, otherwise as floats.
        vanillaLines.getShaderDefines().comp_3103().forEach((name, value) -> {
            // For example "4" becomes the integer 4 and "0.5" falls through to the float 0.5; a
            // value that is neither leaves Float.parseFloat's NumberFormatException uncaught.
            try {
                builder.withShaderDefine(name, Integer.parseInt(value));
            } catch (NumberFormatException ignored) {
                builder.withShaderDefine(name, Float.parseFloat(value));
            }
        });

        // The registered pipeline returned here is the one the layer is built on.
        return RenderPipelinesAccessor.lootradar$register(builder.build());
    }
}
