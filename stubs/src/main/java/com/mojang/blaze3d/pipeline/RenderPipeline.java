// Stand-in for Blaze3D's RenderPipeline: the settings a draw uses; strings name the GPU formats and blend.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_10789;
import net.minecraft.class_2960;

public final class RenderPipeline {
    private class_2960 location;
    private class_2960 vertexShader;
    private class_2960 fragmentShader;
    private boolean cull = true;
    private boolean writeColor = true;
    private boolean writeAlpha = true;
    private boolean writeDepth = true;
    private DepthTestFunction depthTestFunction = DepthTestFunction.LEQUAL_DEPTH_TEST;
    private String polygonMode = "FILL";
    private String vertexFormat;
    private String vertexFormatMode;
    private float depthBiasScaleFactor;
    private float depthBiasConstant;
    private String blendFunction;
    private final List<String> samplers = new ArrayList<>();
    private final List<UniformDescription> uniforms = new ArrayList<>();
    private final ShaderDefines shaderDefines = new ShaderDefines(new HashMap<>(), new HashSet<>());

    public static Builder builder() {
        return new Builder();
    }

    public class_2960 getVertexShader() {
        return vertexShader;
    }

    public class_2960 getFragmentShader() {
        return fragmentShader;
    }

    public boolean isCull() {
        return cull;
    }

    public boolean isWriteColor() {
        return writeColor;
    }

    public boolean isWriteAlpha() {
        return writeAlpha;
    }

    public DepthTestFunction getDepthTestFunction() {
        return depthTestFunction;
    }

    public String getPolygonMode() {
        return polygonMode;
    }

    public String getVertexFormat() {
        return vertexFormat;
    }

    public String getVertexFormatMode() {
        return vertexFormatMode;
    }

    public float getDepthBiasScaleFactor() {
        return depthBiasScaleFactor;
    }

    public float getDepthBiasConstant() {
        return depthBiasConstant;
    }

    public Optional<String> getBlendFunction() {
        return Optional.ofNullable(blendFunction);
    }

    public List<String> getSamplers() {
        return samplers;
    }

    public List<UniformDescription> getUniforms() {
        return uniforms;
    }

    public ShaderDefines getShaderDefines() {
        return shaderDefines;
    }

    public record UniformDescription(String name, class_10789 type, String textureFormat) {
    }

    public record ShaderDefines(Map<String, String> comp_3103, Set<String> comp_3104) {
    }

    public static final class Builder {
        private final RenderPipeline pipeline = new RenderPipeline();

        public Builder withLocation(class_2960 location) {
            pipeline.location = location;
            return this;
        }

        public Builder withVertexShader(class_2960 shader) {
            pipeline.vertexShader = shader;
            return this;
        }

        public Builder withFragmentShader(class_2960 shader) {
            pipeline.fragmentShader = shader;
            return this;
        }

        public Builder withCull(boolean cull) {
            pipeline.cull = cull;
            return this;
        }

        public Builder withColorWrite(boolean writeColor, boolean writeAlpha) {
            pipeline.writeColor = writeColor;
            pipeline.writeAlpha = writeAlpha;
            return this;
        }

        public Builder withDepthWrite(boolean writeDepth) {
            pipeline.writeDepth = writeDepth;
            return this;
        }

        public Builder withDepthTestFunction(DepthTestFunction function) {
            pipeline.depthTestFunction = function;
            return this;
        }

        public Builder withPolygonMode(String polygonMode) {
            pipeline.polygonMode = polygonMode;
            return this;
        }

        public Builder withVertexFormat(String format, String mode) {
            pipeline.vertexFormat = format;
            pipeline.vertexFormatMode = mode;
            return this;
        }

        public Builder withDepthBias(float scaleFactor, float constant) {
            pipeline.depthBiasScaleFactor = scaleFactor;
            pipeline.depthBiasConstant = constant;
            return this;
        }

        public Builder withBlend(String blendFunction) {
            pipeline.blendFunction = blendFunction;
            return this;
        }

        public Builder withoutBlend() {
            pipeline.blendFunction = null;
            return this;
        }

        public Builder withSampler(String sampler) {
            pipeline.samplers.add(sampler);
            return this;
        }

        public Builder withUniform(String name, class_10789 type) {
            return withUniform(name, type, null);
        }

        public Builder withUniform(String name, class_10789 type, String textureFormat) {
            pipeline.uniforms.add(new UniformDescription(name, type, textureFormat));
            return this;
        }

        public Builder withShaderDefine(String flag) {
            pipeline.shaderDefines.comp_3104().add(flag);
            return this;
        }

        public Builder withShaderDefine(String name, int value) {
            pipeline.shaderDefines.comp_3103().put(name, String.valueOf(value));
            return this;
        }

        public Builder withShaderDefine(String name, float value) {
            pipeline.shaderDefines.comp_3103().put(name, String.valueOf(value));
            return this;
        }

        /**
         * Returns the builder's own instance, so any later with... call still changes a pipeline
         * that was already built. Blaze3D's build makes a new pipeline and throws if required
         * settings, such as the location, are missing.
         */
        public RenderPipeline build() {
            return pipeline;
        }
    }
}
