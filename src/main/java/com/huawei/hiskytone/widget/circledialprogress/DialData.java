/*
 * Describes one tick as an immutable value built through a Builder. createList makes the idle
 * ring: dialCount entries whose index equals their position, all in the attribute's background and
 * border colours.
 */
package com.huawei.hiskytone.widget.circledialprogress;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘上一块（一条刻度）的数据：序号、填充色、边框色。
 */
public class DialData {
    private final int index;
    private final int color;
    private final int borderColor;

    /**
     * Reads the builder's fields once, so changing or reusing the builder afterwards does not
     * touch built instances.
     */
    private DialData(Builder builder) {
        this.index = builder.index;
        this.color = builder.color;
        this.borderColor = builder.borderColor;
    }

    /**
     * 按表盘配置生成全部为背景色的块列表。
     *
     * @param attribute 表盘配置
     * @return dialCount 块，序号即位置
     */
    public static List<DialData> createList(DialAttribute attribute) {
        // A dialCount of 0 gives an empty list, which CircleDialProgressBar.onDraw skips.
        List<DialData> list = new ArrayList<>(attribute.getDialCount());
        for (int i = 0; i < attribute.getDialCount(); i++) {
            list.add(new Builder().setIndex(i).setColor(attribute.getBackgroundColor())
                    .setBorderColor(attribute.getBorderColor()).build());
        }
        return list;
    }

    public int getIndex() {
        return index;
    }

    public int getColor() {
        return color;
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * DialData 构造器
     */
    public static class Builder {
        /**
         * Fields not set default to 0; as a colour int that is fully transparent.
         */
        private int index;
        private int color;
        private int borderColor;

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /**
         * Each call creates a new instance from the current field values, so one builder can
         * produce several ticks.
         */
        public DialData build() {
            return new DialData(this);
        }
    }
}
