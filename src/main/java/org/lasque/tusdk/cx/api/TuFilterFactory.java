/*
 * A single-method factory that builds a TuFilterController; it is what the showers' setFactory
 * methods accept.
 */
package org.lasque.tusdk.cx.api;

public interface TuFilterFactory{
    TuFilterController build();
}
