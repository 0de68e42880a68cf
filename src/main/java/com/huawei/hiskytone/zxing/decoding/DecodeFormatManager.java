package com.huawei.hiskytone.zxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Groups of barcode formats used for decoding:
 * <ul>
 * <li>PRODUCT_FORMATS: formats commonly found on consumer products (UPC/EAN)</li>
 * <li>ONE_D_FORMATS: product formats plus other one-dimensional formats</li>
 * <li>QR_FORMATS: QR Code only</li>
 * <li>DATA_MATRIX_FORMATS: Data Matrix only</li>
 * </ul>
 */
final class DecodeFormatManager {
    /**
     * Not referenced by any code in this class.
     */
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");
    static final Vector<BarcodeFormat> PRODUCT_FORMATS;
    static final Vector<BarcodeFormat> ONE_D_FORMATS;
    static final Vector<BarcodeFormat> QR_FORMATS;
    static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;

    private DecodeFormatManager() {
    }

    static {
        PRODUCT_FORMATS = new Vector<>(5);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);
        // Capacity covers the four product formats plus the four formats added below.
        ONE_D_FORMATS = new Vector<>(PRODUCT_FORMATS.size() + 4);
        // The product formats come first, so ONE_D_FORMATS is a superset of PRODUCT_FORMATS.
        ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
        ONE_D_FORMATS.add(BarcodeFormat.ITF);

        QR_FORMATS = new Vector<>(1);
        QR_FORMATS.add(BarcodeFormat.QR_CODE);

        DATA_MATRIX_FORMATS = new Vector<>(1);
        DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
    }
}
