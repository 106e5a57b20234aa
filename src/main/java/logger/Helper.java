package logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * Simple helpers
 */
final class Helper {

    /**
     * Constructor
     */
    private Helper() {
        // No instance
    }

    /**
     * Check if CharSequence seq is null or 0 length or not
     *
     * @param seq The char sequence to be checked
     * @return Return if the CharSequence seq is empty or not
     */
    static boolean isEmpty(CharSequence seq)
    {
        return seq == null || seq.length() == 0;
    }

    /**
     * To check if two CharSequence seqA and seqB are identical or not
     *
     * @param seqA The char sequence A
     * @param seqB The char sequence B
     * @return Return if the two CharSequences are the same or not
     */
    static boolean equals(CharSequence seqA, CharSequence seqB)
    {
        // The identity check also makes two nulls equal.
        if (seqA == seqB) return true;
        if (seqA == null || seqB == null) return false;

        final int length = seqA.length();
        if (length != seqB.length()) return false;

        // Strings take the fast path. Other types are compared char by char, so a StringBuilder
        // equals a String with the same chars.
        if (seqA instanceof String && seqB instanceof String)
        {
            return seqA.equals(seqB);
        } else
        {
            for (int i = 0; i < length; i++)
            {
                if (seqA.charAt(i) != seqB.charAt(i)) return false;
            }
            return true;
        }
    }

    /**
     * @param tr The throwable
     * @return The string representation of this throwable stack trace
     */
    static String getStackTraceString(Throwable tr)
    {
        // A null throwable gives an empty string, not "null".
        if (tr == null)
        {
            return "";
        }

        // No stack trace when any cause is an UnknownHostException
        Throwable t = tr;
        // The whole cause chain is scanned, so an UnknownHostException nested at any depth
        // suppresses the entire trace.
        while (t != null)
        {
            if (t instanceof UnknownHostException)
            {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        // Flushes so everything written reaches the StringWriter before it is read.
        pw.flush();
        return sw.toString();
    }

}
