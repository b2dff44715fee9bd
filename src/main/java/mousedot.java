import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PVector;

import redis.clients.jedis.Jedis;

// Circle of Dots of Input
/*
------------------------------------------------------------
| This is a work in progress, to demo making a playable    |
| lightlist from user interaction                          |
------------------------------------------------------------
*/
public class mousedot extends PApplet {
  // while the mouse is pressed a new PVector is added for the mouse position every frame
  // in the draw function we loop through the point list and draw a circle around each point onscreen. We create a point list in the form
  // of [(x,y,c),...] to send to redis
  // the points are cleared once the list has been sent
  ArrayList<PVector> points = new ArrayList<PVector>();

  public int rgb2int(int r, int g, int b) {
    // Packs the channels as 0xRRGGBB, e.g. 254,254,254 gives 16711422. Each value must be 0 to
    // 255, since the sums would otherwise spill into the next channel.
    return (r<<16)+(g<<8)+b;
  }

  public void setup() {
  }

  // Runs for every animation frame
  public void draw() {
    background(51);
    stroke(255);
    strokeWeight(2);

    if (mousePressed == true) {
      points.add(new PVector(mouseX,mouseY));
    }

    // With no points nothing is sent. Otherwise at least 150 tuples exist, so cutting the last
    // character always removes a comma.
    if(points.size()>0){
      println("point size : " + points.size());
      println("pointlist");
      String pointList = "[";

      for (int i=0; i< points.size(); i++){

        PVector center = points.get(i);
        int[] rgb = {254, 254, 254};

        // Samples 150 angles from 0 up to but not including TWO_PI (j=75 gives PI), so the first
        // point is not repeated at the end.
        for (int j =0; j < 150; j++) {
          float angle = map(j, 0, 150, 0, TWO_PI);
          float x = center.x + cos(angle) * 5;
          float y = center.y + sin(angle) * 5;
          pointList += "("+ x +","+ y +","+ rgb2int(rgb[0],rgb[1],rgb[2])+"),";

          if (j>0) {
              float xOld = center.x + cos(map(j-1, 0, 150, 0, TWO_PI)) * 5;
              float yOld = center.y + sin(map(j-1, 0, 150, 0, TWO_PI)) * 5;
              line(xOld, yOld, x, y);
          }

        }

      }

      // Clearing every frame means each send holds only this frame's dot.
      points.clear();
      // drop the trailing comma
      pointList = pointList.substring(0,pointList.length() - 1);
      pointList += "]";

        println("point size : " + points.size());
        println("pointlist");
        System.out.println(pointList);
        Jedis jedis = new Jedis("localhost");

        // Each send overwrites the same key with the newest list.
        jedis.set("/pl/0/0", pointList);
        jedis.close();
    }
  }

  public void settings() {  size(640, 360); }

    static public void main(String[] passedArgs) {
      String[] appletArgs = new String[] { "--full-screen", "--bgcolor=#666666", "--stop-color=#cccccc", "mousedot" };
      if (passedArgs != null) {
        PApplet.main(concat(appletArgs, passedArgs));
      } else {
        PApplet.main(appletArgs);
      }
    }
}
