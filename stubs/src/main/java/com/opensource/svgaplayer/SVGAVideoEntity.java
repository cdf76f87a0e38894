/* Stand-in for the SVGA animation player's parsed movie. No SVGA renderer is available here, so the
   stand-in parser never produces one; the type exists for the callbacks' signatures. */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
