package app.highlight.reel;

/**
 * The "highlight" object of a highlight-reel video; the app reads none of its fields.
 */
public class Highlight {
}
