/*
 * Ordered list of animation chain nodes with a current index, offering neighbour lookup by index
 * and a propagate step that copies each node's value and velocity from another node a fixed
 * distance away. Lookups return null for out-of-range indexes and setCurrentIndex ignores them, so
 * the current index stays 0 or a valid position.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.animation.physical2.BaseNodeChain;
import com.huawei.animation.physical2.ChainNode;
import com.huawei.animation.physical2.PhysicalNode;

import java.util.ArrayList;
import java.util.List;

public class PhysicalNodeChain extends BaseNodeChain<ChainNode> {

    private int currentIndex = 0;

    private List<ChainNode> items;

    public PhysicalNodeChain() {
        items = new ArrayList<>();
    }


    @Override
    public ChainNode getCurrentNode() {
        return getNode(getCurrentIndex());
    }

    /**
     * Neighbours are found from the node's own getIndex value, not its position in the list; the
     * last node has no next node and yields null.
     */
    @Override
    public ChainNode getNextNode(ChainNode node) {
        if (node == null) {
            return null;
        } else {
            return getNode(node.getIndex() + 1);
        }
    }

    @Override
    public ChainNode getNode(int index) {
        return !isValidIndex(index) ? null : items.get(index);
    }

    @Override
    public ChainNode getPreviousNode(ChainNode node) {
        if (node == null) {
            return null;
        } else {
            return getNode(node.getIndex() - 1);
        }
    }

    @Override
    public int getNodeCount() {
        return this.items.size();
    }

    public void addItem(ChainNode item) {
        this.items.add(item);
        onNodeAdded(item);  //调用基类处理添加item
    }

    public int getCurrentIndex() {
        return currentIndex;
    }


    public boolean isValidIndex(int index) {
        return index < items.size() && index >= 0;
    }


    /**
     * Each node copies the state of the node offset places away, clamped to the ends. With 4 nodes
     * and offset 1: node0 takes node1, node1 takes node2, node2 and node3 both take node3.
     * Positive offsets walk forward and negative ones backward so every source is read before it
     * is overwritten. Propagation stops at the first pair that is not PhysicalNode, leaving the
     * remaining nodes unchanged.
     */
    public void propagate(int offset) {
        int index = 0;
        ChainNode source;
        ChainNode target;
        if (offset < 0) {
            for (index = items.size() - 1; index >= 0; --index) {
                if (index + offset < 0) {
                    source = items.get(0);
                } else {
                    source = items.get(index + offset);
                }

                target = items.get(index);
                if (!(source instanceof PhysicalNode) || !(target instanceof PhysicalNode)) {
                    return;
                }

                copyNodeState(target, source);
            }

        } else {
            while (index < items.size()) {
                if (index + offset >= items.size()) {
                    source = items.get(items.size() - 1);
                } else {
                    source = items.get(index + offset);
                }

                target = items.get(index);
                if (!(source instanceof PhysicalNode) || !(target instanceof PhysicalNode)) {
                    break;
                }

                copyNodeState(target, source);
                ++index;
            }
        }
    }

    /**
     * The current node gets the source value with zero velocity; every other node also takes the
     * source velocity.
     */
    private void copyNodeState(ChainNode target, ChainNode source) {
        PhysicalNode targetNode = (PhysicalNode) target;
        PhysicalNode sourceNode = (PhysicalNode) source;
        if (target.getIndex() == this.getCurrentIndex()) {
            targetNode.resetNode(sourceNode.getValue(), 0.0F);
        } else {
            targetNode.resetNode(sourceNode.getValue(), sourceNode.getVelocity());
        }
    }

    public void setCurrentIndex(int index) {
        if (isValidIndex(index)) {
            this.currentIndex = index;
        }

    }

}
