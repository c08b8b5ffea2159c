/*
 * Stores a shape's start point, closed flag and curve list. The list-taking constructor copies the
 * given curves into a new ArrayList, so later changes to the caller's list do not reach this
 * shape.
 */
package shapes;

import android.graphics.PointF;

import curves.CurveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The curves of a shape together with its start point and whether it is closed.
 */
public final  class ShapeData {
  public final ArrayList<CurveData> curves;
  public PointF initialPoint;
  public boolean closed;

  public ShapeData(PointF initialPoint, boolean closed, List<CurveData> curves) {
    this.initialPoint = initialPoint;
    this.closed = closed;
    this.curves = new ArrayList<>(curves);
  }

  /**
   * initialPoint stays null here until setInitialPoint is first called, which creates it and then
   * reuses that same PointF on later calls.
   */
  public ShapeData() {
    this.curves = new ArrayList<>();
  }

  public void setInitialPoint(float x, float y) {
    if (initialPoint == null) {
      initialPoint = new PointF();
    }
    initialPoint.set(x, y);
  }

  @Override
  public String toString() {
    return "ShapeData{" +
        "numCurves=" + curves.size() +
        "closed="+closed +
        '}';
  }
}
