// Stand-in for Minecraft's RenderPipelines: the registered pipelines, among them vanilla's lines pipeline.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

public final class class_10799 {
    private static final List<RenderPipeline> PIPELINES = new ArrayList<>();

    /**
     * Only vanilla's lines pipeline is registered here, while the real class defines many more
     * pipelines.
     */
    public static final RenderPipeline field_56833 = method_67887(RenderPipeline.builder()
        .withLocation(class_2960.method_60655("minecraft", "pipeline/lines"))
        .withVertexShader(class_2960.method_60655("minecraft", "core/rendertype_lines"))
        .withFragmentShader(class_2960.method_60655("minecraft", "core/rendertype_lines"))
        .withUniform("DynamicTransforms", class_10789.UNIFORM_BUFFER)
        .withUniform("Projection", class_10789.UNIFORM_BUFFER)
        .withUniform("Fog", class_10789.UNIFORM_BUFFER)
        .withUniform("Globals", class_10789.UNIFORM_BUFFER)
        .withBlend("TRANSLUCENT")
        .withCull(false)
        .withVertexFormat("POSITION_COLOR_NORMAL_LINE_WIDTH", "LINES")
        .build());

    static RenderPipeline method_67887(RenderPipeline pipeline) {
        PIPELINES.add(pipeline);
        return pipeline;
    }
}
