// Stand-in for Minecraft's PermissionCheck: a test on a command source's permission level.
package net.minecraft.server.permissions;

public interface PermissionCheck {
    boolean check(PermissionLevel level);

    record Require(PermissionLevel required) implements PermissionCheck {
        @Override
        public boolean check(PermissionLevel level) {
            return level.isEqualOrHigherThan(required);
        }
    }
}
