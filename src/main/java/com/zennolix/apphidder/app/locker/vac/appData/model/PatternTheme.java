/*
 * Bundles the look of a pattern lock: three line colours kept as strings and four node values kept
 * as ints. Each value is stored and returned as given, with no parsing or checks. Callers read it
 * back through plain getters and setters.
 */
package com.zennolix.apphidder.app.locker.vac.appData.model;

import java.io.Serializable;

public class PatternTheme implements Serializable {
    /**
     * The colour strings are held as given and not parsed here, so a malformed value passes
     * through until whatever code reads it tries to use it.
     */
    private String lineColor;
    private String lineCorrectColor;
    private String lineErrorColor;

    /**
     * The four node values are plain ints passed through unchanged, and the class gives them no
     * meaning of its own.
     */
    private int nodeCorrectSrc;
    private int nodeErrorSrc;
    private int nodeHighlightSrc;
    private int nodeSrc;

    /**
     * The argument order is the three line colours (plain, correct, error) and then the four node
     * values (correct, error, highlight, plain). Neighbouring parameters share a type, so swapping
     * two of them still compiles and silently mixes up the theme.
     */
    public PatternTheme(String lineColor, String lineCorrectColor, String lineErrorColor, int nodeCorrectSrc, int nodeErrorSrc, int nodeHighlightSrc, int nodeSrc) {
        this.lineColor = lineColor;
        this.lineCorrectColor = lineCorrectColor;
        this.lineErrorColor = lineErrorColor;
        this.nodeCorrectSrc = nodeCorrectSrc;
        this.nodeErrorSrc = nodeErrorSrc;
        this.nodeHighlightSrc = nodeHighlightSrc;
        this.nodeSrc = nodeSrc;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public String getLineCorrectColor() {
        return lineCorrectColor;
    }

    public void setLineCorrectColor(String lineCorrectColor) {
        this.lineCorrectColor = lineCorrectColor;
    }

    public String getLineErrorColor() {
        return lineErrorColor;
    }

    public void setLineErrorColor(String lineErrorColor) {
        this.lineErrorColor = lineErrorColor;
    }

    public int getNodeCorrectSrc() {
        return nodeCorrectSrc;
    }

    public void setNodeCorrectSrc(int nodeCorrectSrc) {
        this.nodeCorrectSrc = nodeCorrectSrc;
    }

    public int getNodeErrorSrc() {
        return nodeErrorSrc;
    }

    public void setNodeErrorSrc(int nodeErrorSrc) {
        this.nodeErrorSrc = nodeErrorSrc;
    }

    public int getNodeHighlightSrc() {
        return nodeHighlightSrc;
    }

    public void setNodeHighlightSrc(int nodeHighlightSrc) {
        this.nodeHighlightSrc = nodeHighlightSrc;
    }

    public int getNodeSrc() {
        return nodeSrc;
    }

    public void setNodeSrc(int nodeSrc) {
        this.nodeSrc = nodeSrc;
    }
}
