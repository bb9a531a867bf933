/**
 * Mutable 2D vector with static helpers for orientation and segment intersection. The get* methods
 * return a new vector. set, setLength, normalize, subtract and rotate change this vector and
 * return it for chaining, while add and multiply change it without returning it.
 */
public class Vector2D {

	// Cross product of (q - p) and (r - p). It is 0 if the three points lie on one line;
	// otherwise its sign tells on which side of the line p-q the point r lies.
	public static double getOrientation(Vector2D p, Vector2D q, Vector2D r) {
		return q.x * r.y + p.x * q.y + p.y * r.x - q.x * p.y - r.x * q.y - r.y * p.x;
	}

	/**
	 * Returns null unless segments p1-p2 and p3-p4 cross or touch. This is tested by checking that
	 * each segment's end points lie on opposite sides of the other, with orientation products of
	 * at most 0. The hit is then m*p3 + (1-m)*p4, a point on p3-p4.
	 */
	public static Vector2D getIntersectionOfTwoLines(Vector2D p1, Vector2D p2, Vector2D p3, Vector2D p4) {
		if (getOrientation(p1, p2, p3)*getOrientation(p1, p2, p4)<=0 && getOrientation(p3, p4, p1)*getOrientation(p3, p4, p2)<=0) {		// Intersects line
			double m = (p4.y()-p2.y() - (p4.x()-p2.x())*(p1.y()-p2.y())/(p1.x()-p2.x()))/(p4.y()-p3.y() - (p4.x()-p3.x())*(p1.y()-p2.y())/(p1.x()-p2.x()));
			Vector2D result = p3.getProduct(m);
			result.add(p4.getProduct(1-m));
			return result;
		} else {
			return null;
		}
	}


	private double x;
	private double y;

	public Vector2D() {
		this(0,0);
	}

	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Vector2D(double x, double y, boolean normalize) {
		this(x,y);
		if (normalize) {
			normalize();
		}
	}

	public Vector2D(Vector2D v) {
		set(v);
	}

	public String toString() {
		return new StringBuffer().append(x).append(" / ").append(y).toString();
	}

	public Vector2D set(Vector2D v) {
		this.x = v.x();
		this.y = v.y();
		return this;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public Vector2D normalize() {
		return setLength(1d);
	}

	public Vector2D setLength(double length) {
		// A zero-length vector gets NaN components, since 0 times length/0 is NaN.
		double oldLength = getLength();
		x *= length/oldLength;
		y *= length/oldLength;
		return this;
	}

	public double getLength() {
		return Math.sqrt(x*x + y*y);
	}

	public double getScalarProduct(Vector2D v) {
		return x * v.x() + y * v.y();
	}

	public Vector2D getProduct(double s) {
		return new Vector2D(x * s, y * s);
	}

	public void multiply(double s) {
		x *= s;
		y *= s;
	}

	public Vector2D getSum(Vector2D v) {
		return new Vector2D(x + v.x(), y + v.y());
	}

	public void add(Vector2D v) {
		x += v.x();
		y += v.y();
	}

	public Vector2D getDifference(Vector2D v) {
		return new Vector2D(x - v.x(), y - v.y());
	}

	public Vector2D subtract(Vector2D v) {
		x -= v.x();
		y -= v.y();
		return this;
	}

	public Vector2D getNormal() {
		// Gives a perpendicular of equal length, turned clockwise in y-up axes: (1,0) gives
		// (0,-1).
		return new Vector2D (y, -x);
	}

	public Vector2D rotate(double angle) {
		double cos = Math.cos(-angle);
		double sin = Math.sin(-angle);

		// The angle is negated, so rotation is clockwise in y-up axes. newX is held so that y is
		// computed from the old x.
		double newX = x*cos - y*sin;
		y = x*sin + y*cos;
		x = newX;

		return this;
	}

}
