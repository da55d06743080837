// Stand-in for Minecraft's Item: a kind of item, with the item tags it is in.
package net.minecraft;

import java.util.Set;

public final class class_1792 {
    private final String translationKey;
    private final Set<class_2960> tags;

    public class_1792(String translationKey, Set<class_2960> tags) {
        this.translationKey = translationKey;
        this.tags = tags;
    }

    public class_2561 method_63680() {
        return class_2561.method_43471(translationKey);
    }

    public boolean isIn(class_2960 tag) {
        return tags.contains(tag);
    }
}
