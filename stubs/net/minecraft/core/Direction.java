// Stand-in for Minecraft's Direction: the six faces with their axis and horizontal steps.
package net.minecraft.core;

public enum Direction {
    /**
     * Keeps no Y step; Minecraft's Direction also has getStepY.
     */
    DOWN(Axis.Y, 0, 0), UP(Axis.Y, 0, 0), NORTH(Axis.Z, 0, -1), SOUTH(Axis.Z, 0, 1), WEST(Axis.X, -1, 0), EAST(Axis.X, 1, 0);

    private final Axis axis;
    private final int stepX;
    private final int stepZ;

    Direction(Axis axis, int stepX, int stepZ) {
        this.axis = axis;
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public Axis getAxis() { return axis; }
    public int getStepX() { return stepX; }
    public int getStepZ() { return stepZ; }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() {
            return this != Y;
        }
    }
}
