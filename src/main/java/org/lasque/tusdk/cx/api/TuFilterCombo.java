/*
 * Extends the filter controller with plastic reshaping, cosmetics per region, scenes, skin modes,
 * monster modes and a sticker handle. Each region has a close method to switch it off. The change
 * methods return a SelesParameters for further tuning; changeMonster returns nothing.
 */
package org.lasque.tusdk.cx.api;

import org.lasque.tusdk.core.seles.SelesParameters;
import org.lasque.tusdk.core.sticker.StickerPositionInfo;

public interface TuFilterCombo extends TuFilterController {
    SelesParameters changePlastic(boolean needUpdate);

    SelesParameters changeCosmetic(StickerPositionInfo.StickerPositionType type, long tag, int color, TuCosmeticLipGlossStyle style);

    void closeEyebrow();

    void closeBlush();

    void closeLip();

    void closeEyeline();

    void closeEyelash();

    void closeEyeshadow();

    SelesParameters changeScene(String sceneCode);

    SelesParameters changeSkin(TuComboSkinMode skinMode);

    void changeMonster(TuFaceMonsterMode monsterMode);

    TuComboSticker sticker();

    /**
     * flag() gives an explicit int code equal to the declaration position, with Empty as 0, so
     * reordering constants would not alter the codes.
     */
    enum TuComboSkinMode {
        Empty(0),
        Sleek(1),
        Vein(2),
        Beauty(3),
        ;

        private final int value;

        TuComboSkinMode(int value) {
            this.value = value;
        }

        public int flag() {
            return value;
        }
    }

    /**
     * Codes run from 0 to 7 with Empty as 0.
     */
    enum TuFaceMonsterMode {
        Empty(0),
        BigNose(1),
        PieFace(2),
        SquareFace(3),
        ThickLips(4),
        SmallEyes(5),
        PapayaFace(6),
        SnakeFace(7),
        ;

        private final int value;

        TuFaceMonsterMode(int value) {
            this.value = value;
        }

        public int flag() {
            return value;
        }
    }

    /**
     * Codes run from 0 to 3 with None as 0; changeCosmetic takes this style with its color.
     */
    enum TuCosmeticLipGlossStyle {
        None(0),
        Zirun(1),
        ShuiRun(2),
        WuMian(3),
        ;

        private final int value;

        TuCosmeticLipGlossStyle(int value) {
            this.value = value;
        }

        public int flag() {
            return value;
        }
    }
}
