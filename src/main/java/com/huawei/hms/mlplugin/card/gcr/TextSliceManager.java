/*
 * Keeps the non-blank lines of the latest MLText as TextSlice objects and answers spatial queries
 * about them. findNeighbors finds slices on the same row, findIntersecting finds slices that
 * overlap a rectangle enough, and groupConnected gathers vertically stacked lines around a
 * starting slice. The sort helpers reorder the caller's list in place. claimText removes consumed
 * characters by shrinking, splitting or dropping a slice, so later matches cannot reuse the same
 * text. Each operation works on the shared slices list, which loadText clears and refills.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Rect;
import android.util.Log;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBlock;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextLine;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class TextSliceManager {
    /**
     * Working set of unclaimed text; loadText refills it, and claimText shrinks, splits or removes
     * its entries.
     */
    List<TextSlice> slices;
    MLText text;

    public TextSliceManager() {
        this.slices = new LinkedList<TextSlice>();
    }

    // 全空则返回是ture
    private boolean isBlank(String line) {
        for (int i = 0; i < line.length(); i++) {
            if (!Character.isSpaceChar(line.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // 中心排序,y经排在前面，x次之
    public void sortByCenter(List<TextSlice> slices) {
        if (null == slices || slices.size() <= 1) {
            return;
        }

        final TextSlice[] TextSliceArray = slices.toArray(new TextSlice[0]);
        Arrays.sort(TextSliceArray, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                TextSlice slice1 = (TextSlice) o1;
                TextSlice slice2 = (TextSlice) o2;
                int value1;
                int value2;

                Rect border1 = slice1.border;
                Rect border2 = slice2.border;

                if (border1.centerY() != border2.centerY()) {
                    value1 = border1.centerY();
                    value2 = border2.centerY();
                } else {
                    value1 = border1.centerX();
                    value2 = border2.centerX();
                }

                return value1 - value2;
            }
        });

        ListIterator iterator = slices.listIterator();

        for (TextSlice item : TextSliceArray) {
            iterator.next();
            iterator.set(item);
        }

    }

    /**
     * Keeps the block and line order of the text plate; each slice copies its line's text and
     * border.
     */
    public void loadText(MLText text) {
        this.text = text;
        this.slices.clear();
        for (MLTextBlock block : text.getTextPlate().getBlockList()) {
            for (MLTextLine line : block.getContents()) {
                // skip blank lines;
                if (isBlank(line.getStringValue())) {
                    continue;
                }

                this.slices.add(new TextSlice(line));
            }
        }
    }

    /**
     * 返回textSlice附近的其它TextSlice列表
     */
    public List<TextSlice> findNeighbors(TextSlice textSlice) {
        if (null == textSlice) {
            return null;
        }


        Rect border = textSlice.border;
        int height = border.height();
        int top = border.top;
        int bottom = border.bottom;
        int topLimit, bottomLimit;

        // 向上向下各伸长四分之一高度
        int heightRange = (int) (height * 0.25f);
        topLimit = top - heightRange;
        bottomLimit = bottom + heightRange;

        int neighborsMaxDis = 3 * height;

        int pos = 0;

        Rect check;
        SmartLog.d("MLGcrPlugin", "textSlice:" + textSlice + ",topLimit:" + topLimit + ",bottomLimit:" + bottomLimit);


        List<TextSlice> tempSlices = new LinkedList<TextSlice>();
        for (TextSlice check2 : slices) {
            if (check2 == textSlice) {
                // 去掉自己
                continue;
            }

            check = check2.border;

            if (topLimit <= check.top) {
                if (check.bottom <= bottomLimit) {
                    tempSlices.add(check2);
                    SmartLog.d("MLGcrPlugin", "inline:" + check2);
                }
            }
        }

        // 水平排序
        if (tempSlices.size() == 0) {
            return tempSlices;
        } else {
            // The slice itself is added before sorting by left edge, so its index splits the
            // candidates into those to its right and those to its left.
            tempSlices.add(textSlice);
            if (tempSlices.size() > 1) {
                final TextSlice[] TextSliceArray = tempSlices.toArray(new TextSlice[0]);
                Arrays.sort(TextSliceArray, new SliceLeftComparator(this));
                ListIterator iterator = tempSlices.listIterator();

                for (TextSlice item : TextSliceArray) {
                    iterator.next();
                    iterator.set(item);
                }

            }
            pos = tempSlices.indexOf(textSlice);

        }
        List<TextSlice> neighbors = new LinkedList<TextSlice>();

        // Right side, nearest first: the scan stops at the first slice that overlaps or lies more
        // than three heights away.
        for (int i = pos + 1; i < tempSlices.size(); i++) {
            TextSlice slice = tempSlices.get(i);
            // 不能太远
            int distance = slice.border.left - border.right;
            if (distance >= 0 && distance <= neighborsMaxDis) {
                neighbors.add(neighbors.size(), slice);
            } else {
                break;
            }
        }

        // Left side: scans from the slice's own index toward the start and keeps every slice
        // within range, with no early stop. Right neighbors come before left ones in the result.
        for (int i = pos; i >= 0; i--) {
            TextSlice slice = tempSlices.get(i);
            // 不能太远
            int distance = border.left - slice.border.right;
            if (distance >= 0 && distance <= neighborsMaxDis) {
                neighbors.add(slice);
            }
        }
        // 去掉自己
        neighbors.remove(textSlice);
        return neighbors;
    }

    /**
     * 返回与 rec 有交点的 TextSlice 列表
     */
    public List<TextSlice> findIntersecting(Rect rec) {
        List<TextSlice> ret = new LinkedList<TextSlice>();
        Rect tmp = new Rect();
        for (TextSlice slice : this.slices) {
            // intersect 会修改 tmp，所以每次重新设置
            tmp.set(rec);
            if (tmp.intersect(slice.border)) {
                int area = tmp.width() * tmp.height();
                int slice_area = slice.border.width() * slice.border.height();
                int rec_area = rec.width() * rec.height();
                float ratio = (float) area / Math.min(slice_area, rec_area);

                if (0.25f <= ratio) {
                    ret.add(slice);
                }
            }
        }
        return ret;
    }

    /**
     * 认领从offset开始的0到count个字符，如果需要，更新TextSlice数据
     */
    public boolean claimText(TextSlice slice, int offset, int count) {
        SmartLog.d("MLGcrPlugin", "claimText " + slice + ",claim offset=" + offset + ",count=" + count);
        if (!this.slices.contains(slice)) {
            return false;
        }

        int length = slice.text.length();

        if (offset < 0 || length <= offset || length < offset + count) {
            return false;
        }

        // Prefix claim: the slice is dropped when nothing or only blanks remain after the claimed
        // part; otherwise it keeps the remainder.
        if (0 == offset) {

            if (count == length) {
                this.slices.remove(slice);
                SmartLog.d("MLGcrPlugin", "1 remove " + slice);
            } else if (this.isBlank(slice.text.substring(count, count + (length - count)))) {
                this.slices.remove(slice);
                SmartLog.d("MLGcrPlugin", "2 remove " + slice);
            } else {
                slice.narrow(count, length - count);
                SmartLog.d("MLGcrPlugin", "1 shrink " + slice);
            }
            return true;
        }

        // Suffix claim: the text is first cut down to the prefix, and the slice is dropped if that
        // prefix is blank.
        if (offset + count == length) {
            slice.narrow(0, offset);
            if (this.isBlank(slice.text.substring(0, 0 + offset))) {
                this.slices.remove(slice);
                SmartLog.d("MLGcrPlugin", "3 remove " + slice);
            } else {
                SmartLog.d("MLGcrPlugin", "2 shrink " + slice);

            }
            return true;
        }
        // 认领了中间部分，理论上占个可用范围
        if (this.isBlank(slice.text.substring(offset + count, offset + count + (length - (offset + count))))) {
            this.slices.remove(slice);
            SmartLog.d("MLGcrPlugin", "4 remove " + slice);
        } else {
            TextSlice ts = null;
            try {
                ts = (TextSlice) slice.clone();
            } catch (CloneNotSupportedException e) {
                com.huawei.hms.ml.common.base.SmartLog.d(TextSlice.TAG, "clone failed");
            }
            if (ts == null) {
                Log.e("MLGcrPlugin", "TextSlice clone2 error!!!");
            } else {
                ts.narrow(offset + count, length - (offset + count));
                this.slices.add(ts);
                SmartLog.d("MLGcrPlugin", "add " + slice);
            }
        }
        // The prefix stays in the original slice, which is re-added because a blank tail may
        // already have removed it.
        if (this.isBlank(slice.text.substring(0, 0 + offset))) {
            this.slices.remove(slice);
            SmartLog.d("MLGcrPlugin", "5 remove " + slice);
        } else {
            slice.narrow(0, offset);
            if (!this.slices.contains(slice)) {
                this.slices.add(slice);
            }
            SmartLog.d("MLGcrPlugin", "3 shrink " + slice);
        }
        return true;
    }

    /**
     * Measures vertical distance only. The result is 0 when the rectangles intersect or overlap
     * vertically; for example, a bottom of 100 and a top of 130 give 30. Edges that merely touch
     * do not count as intersecting under Rect.intersects and also give 0.
     */
    public int rectGap(Rect lhs, Rect rhs) {
        if (Rect.intersects(lhs, rhs)) {
            return 0;
        }
        if (lhs.bottom < rhs.top) {
            return rhs.top - lhs.bottom;
        }
        if (rhs.bottom < lhs.top) {
            return lhs.top - rhs.bottom;
        }
        return 0;
    }

    // 将相邻段落合并起来，比如一行被断开，断开部分因为匹配错误，加上padding，被滤掉了
    // 相邻很近认为是同一行
    public List<TextSlice> groupConnected(List<TextSlice> slices) {
        if (null == slices || slices.size() <= 1) {
            return slices;
        }
        List<TextSlice> ret = new LinkedList<TextSlice>();
        TextSlice centerLine = slices.get(0);
        ret.add(centerLine);
        Rect groupBorder = new Rect(centerLine.border);
        int maxGapDist = centerLine.border.height() * 2;
        int lineInnerMaxDist = 0;
        // 优先处理最近的段
        TextSlice tmpTop = centerLine;
        TextSlice tmpButtom = tmpTop;
        boolean isTopEnabled = false;
        for (TextSlice slice : slices) {
            if (centerLine == slice) {
                // ignore self tested line
                continue;
            }
            Rect rc = slice.border;
            boolean selected = true;
            if (!(groupBorder.right > rc.left && rc.right > groupBorder.left)) {
                // 水平没有交点
                selected = false;
                SmartLog.d("MLGcrPlugin", "h no intersact centerLine=" + centerLine + ",curSlice=" + slice);
            } else if (rc.bottom <= tmpTop.border.top) {
                // 在顶上
                int gap = rectGap(tmpTop.border, rc);

                if (gap <= maxGapDist) {
                    if (!isTopEnabled) {
                        ret.add(slice);
                        lineInnerMaxDist = gap;
                        // The first accepted gap, from above or below, sets the line spacing and
                        // tightens the limit to about 1.2 times that gap, so a gap of 30 gives 36
                        // and a first gap of 0 then allows only touching lines. The flag is
                        // shared, so both directions use the tightened limit.
                        maxGapDist = (int) (gap * 2f * 0.1f) + gap;
                        tmpTop = slice;
                        isTopEnabled = true;
                        // This first slice above is kept but does not widen groupBorder, unlike
                        // its counterpart below.
                        selected = false;
                    } else if (gap > maxGapDist) {
                        // diff too greater  附近行，跳过
                        selected = false;
                        SmartLog.d("MLGcrPlugin", "top text slice=" + slice + ",gap=" + gap + ",lineGap=" + lineInnerMaxDist);
                    } else {
                        ret.add(slice);
                        tmpTop = slice;
                    }
                } else {
                    // too far  跳过
                    continue;
                }
            } else if (tmpButtom.border.bottom > rc.top) {
                // 与底部的段垂直重叠
                selected = false;
                SmartLog.d("MLGcrPlugin", "bottom text slice=" + slice + ",gap=" + 0 + ",lineGap=" + lineInnerMaxDist);
            } else {
                // 在底部
                int gap = rectGap(tmpButtom.border, slice.border);
                if (gap <= maxGapDist) {
                    if (!isTopEnabled) {
                        ret.add(slice);
                        maxGapDist = (int) (gap * (2f) * 0.1f) + gap;
                        lineInnerMaxDist = gap;
                        tmpButtom = slice;
                        isTopEnabled = true;
                    } else if (gap > maxGapDist) {
                        selected = false;
                        SmartLog.d("MLGcrPlugin", "bottom text slice=" + slice + ",gap=" + gap + ",lineGap=" + lineInnerMaxDist);
                    } else {
                        ret.add(slice);
                        tmpButtom = slice;
                    }
                } else {
                    // too far  跳过
                    continue;
                }

            }

            // Only accepted slices widen the horizontal span that later slices are tested against.
            if (selected) {
                groupBorder.union(rc);
            }


        }
        return ret;
    }

    // 以给定点为中心排序
    public void sortByDistance(List<TextSlice> slices, final int centerX,
                               final int centerY) {
        if (null == slices || slices.size() <= 1) {
            return;
        }

        final TextSlice[] TextSliceArray = slices.toArray(new TextSlice[0]);
        Arrays.sort(TextSliceArray, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                TextSlice slice1 = (TextSlice) o1;
                TextSlice slice2 = (TextSlice) o2;
                Rect border1 = slice1.border;
                Rect border2 = slice2.border;
                int dist1 = (border1.centerX() - centerX)
                        * (border1.centerX() - centerX)
                        + (border1.centerY() - centerY)
                        * (border1.centerY() - centerY);

                int dist2 = (border2.centerX() - centerX)
                        * (border2.centerX() - centerX)
                        + (border2.centerY() - centerY)
                        * (border2.centerY() - centerY);

                return dist1 == dist2 ? (slice2.text.length() - slice1.text
                        .length()) : dist1 - dist2;
            }
        });

        ListIterator iterator = slices.listIterator();

        for (TextSlice item : TextSliceArray) {
            iterator.next();
            iterator.set(item);
        }

    }

}
