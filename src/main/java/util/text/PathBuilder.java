/*
 * Concatenates strings into one path, either with a chained builder or with a one-shot static
 * join. No separators are added, so each piece must carry its own.
 */
package util.text;

/**
 * Joins the pieces of a file path in order.
 */
public class PathBuilder
{
    private final StringBuilder path;

    private PathBuilder(String start)
    {
        path = new StringBuilder(start);
    }

    public static PathBuilder start(String start)
    {
        return new PathBuilder(start);
    }

    public PathBuilder append(String piece)
    {
        path.append(piece);
        return this;
    }

    @Override
    public String toString()
    {
        return path.toString();
    }

    /**
     * Appends to the caller's builder, which keeps the added pieces afterwards; with no pieces it
     * returns the builder's current text.
     */
    public static String concat(StringBuilder builder, String... pieces)
    {
        for (String piece : pieces)
        {
            builder.append(piece);
        }
        return builder.toString();
    }
}
