// Stand-in for the Huawei ML Kit OCR result com.huawei.hms.mlsdk.text.MLText (plates of text blocks; field names follow the app's OCR JSON).
package com.huawei.hms.mlsdk.text;

import com.huawei.hms.mlsdk.text.entity.MLPlateType;
import com.huawei.hms.mlsdk.text.entity.textplate.MLTextPlate;
import com.huawei.hms.mlsdk.text.entity.textplate.impl.MLTextBase;

import java.util.ArrayList;
import java.util.List;

public class MLText {
    private List<Base> plates = new ArrayList<>();

    public MLText() {
    }

    public MLText(List<? extends Base> plates) {
        if (plates != null) this.plates = new ArrayList<>(plates);
    }

    public List<Base> getPlates() {
        return plates;
    }

    /** The text blocks of all plates, in plate order. */
    public List<Block> getBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (Base plate : plates) {
            for (MLTextBase b : plate.getBlockList()) blocks.add(new Block(b));
        }
        return blocks;
    }

    /** All recognised text: the blocks' values, one block a line. */
    public String getStringValue() {
        StringBuilder sb = new StringBuilder();
        for (Block b : getBlocks()) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(b.getStringValue());
        }
        return sb.toString();
    }

    /** One plate of recognised text: a list of blocks. */
    public static class Base {
        private List<MLTextBase> blockList = new ArrayList<>();

        public Base() {
        }

        protected Base(List<MLTextBase> blockList) {
            if (blockList != null) this.blockList = new ArrayList<>(blockList);
        }

        public MLPlateType getMLPlateType() {
            return MLPlateType.TEXT;
        }

        public Base getMLPlate() {
            return this instanceof MLTextPlate ? this : new MLTextPlate(blockList);
        }

        public List<MLTextBase> getBlockList() {
            return blockList;
        }
    }

    /** One block of recognised text with its border. */
    public static class Block extends MLTextBase {
        Block(MLTextBase b) {
            value = b.getStringValue();
            rect = b.getBorder();
            confidence = b.getConfidence();
        }
    }
}
