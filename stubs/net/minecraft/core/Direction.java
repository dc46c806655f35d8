// Stand-in for Minecraft's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Direction m_122407_(int value) {
        return new Direction[] { SOUTH, WEST, NORTH, EAST }[Math.abs(value % 4)];
    }

    public static Direction m_122376_(int value) { return values()[Math.abs(value % 6)]; }
    public int m_122429_() { return x; }
    public int m_122431_() { return z; }
    public enum Axis { X, Y, Z }
}
