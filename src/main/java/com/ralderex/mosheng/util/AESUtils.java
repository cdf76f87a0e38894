package com.ralderex.mosheng.util;

/**
 * Downloaded voice files are kept as they are: AesFile leaves the file alone and DecFile reports
 * at once that the file is ready to play. isAES stays false, so callers play files directly.
 */
public class AESUtils {

    public static boolean isAES = false;

    public interface Decfile {
        void result();
    }

    public static void AesFile(String path) {
    }

    public static void DecFile(String path, Decfile decfile) {
        decfile.result();
    }
}
