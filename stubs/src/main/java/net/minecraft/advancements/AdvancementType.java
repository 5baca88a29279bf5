// Stand-in for Minecraft's AdvancementType: the frame of an advancement (task, challenge, goal).
package net.minecraft.advancements;

public enum AdvancementType {
    TASK("task"),
    CHALLENGE("challenge"),
    GOAL("goal");

    private final String name;

    AdvancementType(String name) {
        this.name = name;
    }

    public String getSerializedName() {
        return this.name;
    }

    public static AdvancementType byName(String name) {
        for (AdvancementType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return TASK;
    }
}
