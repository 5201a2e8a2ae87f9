// Stands in for Play services vision's TextRecognizer: reads the frame's bitmap with the tesseract command.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {
    public boolean isOperational() {
        try {
            return new ProcessBuilder("tesseract", "--version").start().waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Text is read by running the tesseract command on a PNG of the bitmap, split into blocks at
     * blank lines. Any failure gives an empty array, unlike Play services, which reads on the
     * device.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File png = null;
        try {
            png = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process p = new ProcessBuilder("tesseract", png.getPath(), "stdout").start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            for (String block : text.split("\\n\\s*\\n")) {
                if (!block.trim().isEmpty()) blocks.append(blocks.size(), new TextBlock(block.trim()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (png != null) png.delete();
        }
        return blocks;
    }

    /** Each tesseract run ends within detect, so nothing is held here. */
    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
