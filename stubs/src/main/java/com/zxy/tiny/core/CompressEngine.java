// Stands for Tiny's com.zxy.tiny.core.CompressEngine: the source given to Tiny.source(...) and its
// kind.
package com.zxy.tiny.core;

public class CompressEngine {
    public enum SourceType {
        FILE, BITMAP, FILE_ARRAY
    }

    public Object source;
    public SourceType sourceType;

    public CompressEngine() {
    }

    public CompressEngine(Object source, SourceType type) {
        this.source = source;
        this.sourceType = type;
    }

    /**
     * The engine that compresses this source into a file.
     */
    public OooOOOO_2 asFile() {
        OooOOOO_2 engine = new OooOOOO_2();
        engine.source = source;
        engine.sourceType = sourceType;
        return engine;
    }
}
