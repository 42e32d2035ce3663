// Stand-in for ML Kit's TextRecognizer (not served here): reads text with Debian's tesseract, run as
// `tesseract FILE stdout tsv` on the bitmap written as a PNG. Its tasks are complete when returned.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TextRecognizer implements Closeable {

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        try {
            return Tasks.forResult(recognize(image.getBitmap()));
        } catch (IOException | InterruptedException e) {
            return Tasks.forException(e);
        }
    }

    private static Text recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("screen", ".png");
        try {
            try (FileOutputStream output = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            // A word's row: level 5, then page, block, paragraph, line and word numbers, its box
            // (left, top, width, height), its confidence and its text. A line is keyed by
            // block, paragraph and line.
            Map<String, List<String>> lineWords = new LinkedHashMap<>();
            Map<String, Rect> lineBoxes = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String row;
                while ((row = reader.readLine()) != null) {
                    String[] columns = row.split("\t");
                    if (columns.length < 12 || !columns[0].equals("5") || columns[11].trim().isEmpty()) {
                        continue;
                    }
                    int left = Integer.parseInt(columns[6]);
                    int top = Integer.parseInt(columns[7]);
                    Rect box = new Rect(left, top, left + Integer.parseInt(columns[8]), top + Integer.parseInt(columns[9]));
                    String line = columns[2] + "." + columns[3] + "." + columns[4];
                    lineWords.computeIfAbsent(line, key -> new ArrayList<>()).add(columns[11].trim());
                    lineBoxes.merge(line, box, (union, next) -> {
                        union.union(next);
                        return union;
                    });
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            Map<String, List<Text.Line>> blockLines = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> line : lineWords.entrySet()) {
                String block = line.getKey().substring(0, line.getKey().indexOf('.'));
                blockLines.computeIfAbsent(block, key -> new ArrayList<>())
                        .add(new Text.Line(String.join(" ", line.getValue()), lineBoxes.get(line.getKey())));
            }
            List<Text.TextBlock> blocks = new ArrayList<>();
            for (List<Text.Line> lines : blockLines.values()) {
                blocks.add(new Text.TextBlock(lines));
            }
            return new Text(blocks);
        } finally {
            png.delete();
        }
    }

    /**
     * Frees nothing, whereas ML Kit's close releases the recognizer's resources.
     */
    @Override
    public void close() {
    }
}
