// Stand-in for Minecraft's KeyBinding: a key code that counts its presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> BOUND = new ArrayList<>();

    private final int code;
    private int timesPressed;

    /**
     * Keeps only the key code and registers nothing, unlike Minecraft's constructor; bind adds it
     * here.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public static void bind(class_304 binding) {
        BOUND.add(binding);
    }

    public static void press(int code) {
        BOUND.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
