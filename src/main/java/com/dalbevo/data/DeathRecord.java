package com.dalbevo.data;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * One recorded death: where it happened, in which dimension, why, and when.
 */
public class DeathRecord {
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final double x;
    private final double y;
    private final double z;
    private final String dimension;
    private final String cause;
    private final String timestamp;

    public DeathRecord(double x, double y, double z, String dimension, String cause) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.cause = cause;
        this.timestamp = LocalDateTime.now().format(TIME_FORMAT);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * The block that holds the point, so -3.6 gives -4.
     */
    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public String getDimension() {
        return dimension;
    }

    public String getCause() {
        return cause;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return String.format("X:%d Y:%d Z:%d in %s (%s) at %s",
                getBlockX(), getBlockY(), getBlockZ(), dimension, cause, timestamp);
    }
}
