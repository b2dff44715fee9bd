/*
 * Drives the sketch's draw() one frame at a time on a 640x360 offscreen renderer, then checks both
 * the string it left under Redis key /pl/0/0 and the pixels it painted; the tests share that live
 * key.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import processing.awt.PGraphicsJava2D;

import redis.clients.jedis.Jedis;

// Runs mousedot.draw() as the sketch does, on an offscreen JAVA2D graphics, against Redis on localhost.
public class mousedotTest {
  final mousedot sketch = new mousedot();
  final PGraphicsJava2D pg = new PGraphicsJava2D();
  final Jedis jedis = new Jedis("localhost");
  { pg.setParent(sketch); pg.setPrimary(false); pg.setSize(640, 360); sketch.g = pg; }

  void frame(boolean pressed, int x, int y) {
    sketch.mousePressed = pressed; sketch.mouseX = x; sketch.mouseY = y;
    pg.beginDraw(); sketch.draw(); pg.endDraw();
  }

  @Test public void heldButtonSendsThatFramesRing() {
    for (int[] at : new int[][] {{100, 50}, {300, 200}}) {
      frame(true, at[0], at[1]);
      // Strips the leading "[(" and trailing ")]", then splits on "),(" so each element is one
      // "x,y,colour" tuple.
      String[] tuples = jedis.get("/pl/0/0").replaceAll("^\\[\\(|\\)\\]$", "").split("\\),\\(");
      assertEquals(150, tuples.length);
      // First tuple is five pixels right of the mouse, e.g. mouse (100,50) gives
      // "105.0,50.0,16711422".
      assertEquals((at[0] + 5.0) + "," + (float) at[1] + ",16711422", tuples[0]);
      for (String t : tuples) {
        String[] v = t.split(",");
        // Every tuple lies within 1e-3 of radius 5 around the mouse.
        assertEquals(5, Math.hypot(Float.parseFloat(v[0]) - at[0], Float.parseFloat(v[1]) - at[1]), 1e-3);
      }
      assertNotEquals(pg.color(51), pg.get(at[0] + 5, at[1]));
      // Nine pixels right is outside the ring, so still grey 51.
      assertEquals(pg.color(51), pg.get(at[0] + 9, at[1]));
    }
  }

  @Test public void noButtonSendsNothing() {
    // Seeding a known value makes an unchanged read prove no write happened.
    jedis.set("/pl/0/0", "before");
    frame(false, 100, 50);
    assertEquals("before", jedis.get("/pl/0/0"));
  }

  @Test public void rgb2intKeepsChannelOrder() {
    assertEquals(0x010203, sketch.rgb2int(1, 2, 3));
  }
}
