// Stand-in for Minecraft's RenderSetup: the pipeline a render layer draws with.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public record class_12247(RenderPipeline pipeline, int bufferSize) {
    public static Builder method_75927(RenderPipeline pipeline) {
        return new Builder(pipeline);
    }

    public static final class Builder {
        private final RenderPipeline pipeline;
        private int bufferSize = 256;

        private Builder(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        /** A layer option with no effect when nothing is drawn on a GPU. */
        public Builder method_75937() {
            return this;
        }

        public Builder method_75929(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public class_12247 method_75938() {
            return new class_12247(pipeline, bufferSize);
        }
    }
}
