// Stand-in for Minecraft's ProblemReporter: where value I/O reports problems; the host discards them.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
        @Override
        public void report(String problem) {
        }
    };

    void report(String problem);
}
