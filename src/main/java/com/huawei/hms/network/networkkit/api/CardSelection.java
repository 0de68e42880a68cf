/*
 * Holds at most one of three selections: a block, a single product grid, or a pair of grids. Each
 * setter stores its value and clears the other two, so at most one getter returns non-null.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Pair;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;

public class CardSelection {

    private Block block;

    private ProductGrid card;

    private Pair<ProductGrid, ProductGrid> cardPair;

    public Block getBlock() {
        return block;
    }

    public ProductGrid getCard() {
        return card;
    }

    public Pair<ProductGrid, ProductGrid> getCardPair() {
        return cardPair;
    }

    public void setBlock(Block block) {
        this.block = block;
        this.card = null;
        this.cardPair = null;
    }

    public void setCard(ProductGrid card) {
        this.card = card;
        this.block = null;
        this.cardPair = null;
    }

    public void setCardPair(ProductGrid card1, ProductGrid  card2) {
        // A Pair is always created, even when both cards are null, so getCardPair is non-null
        // after this call.
        this.cardPair = new Pair<>(card1, card2);
        this.card = null;
        this.block = null;
    }
}
