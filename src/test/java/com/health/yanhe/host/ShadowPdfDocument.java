/*
 * Stands in for PdfDocument's native side on the host, keeping only page sizes, keyed by a handle
 * this class makes up. Creating a document gives out a handle and an empty page list. Starting a
 * page records its width and height and returns a real Canvas's native handle, so drawing on the
 * page works. Finishing moves the recorded size into the list. Writing turns the list into a
 * minimal PDF of blank pages. The maps are static, so every document shares them, and closing
 * removes a handle's entries.
 */
package com.health.yanhe.host;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host stand-in (Robolectric shadow) for PdfDocument's native part, which Robolectric lacks: each
 * document keeps its finished pages' sizes and writes them as a PDF file of blank pages of those
 * sizes (what is drawn on a page's canvas is not kept).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Handles count up from 1 for the life of the process.
     */
    private static long next = 1;
    /**
     * Finished page sizes for each document, in finishing order, which is also their order in the
     * written file.
     */
    private static final Map<Long, List<int[]>> pages = new HashMap<>();
    /**
     * The page being drawn for each document, as {width, height}; a second start before finishing
     * replaces it.
     */
    private static final Map<Long, int[]> open = new HashMap<>();
    /** The canvas each open page draws on (the page's canvas shares its native handle). */
    private static final Map<Long, Canvas> canvases = new HashMap<>();

    @Implementation
    protected synchronized long nativeCreateDocument() {
        long doc = next++;
        pages.put(doc, new ArrayList<>());
        return doc;
    }

    @Implementation
    protected static synchronized long nativeStartPage(long doc, int width, int height, int left, int top, int right, int bottom) {
        open.put(doc, new int[]{width, height});
        Canvas canvas = new Canvas();
        canvases.put(doc, canvas);
        // PdfDocument wraps this value as the page's canvas, so taking it from a real Canvas keeps
        // drawing calls working.
        return ReflectionHelpers.<Long>getField(canvas, "mNativeCanvasWrapper");
    }

    @Implementation
    protected synchronized void nativeFinishPage(long doc) {
        // A page is counted only once finished, so a started but unfinished page is not written.
        pages.get(doc).add(open.remove(doc));
        canvases.remove(doc);
    }

    @Implementation
    protected synchronized void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<int[]> sizes = pages.get(doc);
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Objects are numbered 1 for the catalog, 2 for the page tree and 3 onward for pages; two
        // pages give "3 0 R 4 0 R ".
        for (int i = 0; i < sizes.size(); i++) kids.append(3 + i).append(" 0 R ");
        write(pdf, "%PDF-1.4\n");
        // Each offset is taken just before its object is written, so it is that object's byte
        // position, which the xref table needs.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + sizes.size() + " >> endobj\n");
        for (int i = 0; i < sizes.size(); i++) {
            offsets.add(pdf.size());
            write(pdf, (3 + i) + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + sizes.get(i)[0] + " " + sizes.get(i)[1] + "] >> endobj\n");
        }
        int xref = pdf.size();
        // The count includes the free object 0; with two pages there are four offsets, giving "0
        // 5" and /Size 5.
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        // Each entry is a ten-digit zero-padded offset, so every line has the same width.
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        write(pdf, table + "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        out.write(pdf.toByteArray());
        out.flush();
    }

    @Implementation
    protected synchronized void nativeClose(long doc) {
        pages.remove(doc);
        open.remove(doc);
        canvases.remove(doc);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ASCII keeps one byte per character, so pdf.size() gives correct byte offsets.
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }
}
