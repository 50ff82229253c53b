/*
 * Checks real matrix inversion, the reversed Vec3 operations, and cubic spline interpolation of
 * sin on [0, pi].
 */
package CalmeNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Real matrices, 3-vectors and cubic splines. */
public class MatrixSplineTest {

	@Test
	public void inverseAndReversedVectorOperations() {
		double[][] a = { { 0, 2, 1 }, { 1, 1, 0 }, { 3, 0, 1 } }; // needs a row swap
		Matrix product = Matrix.mult(Matrix.inv(new Matrix(a)), new Matrix(a)); // a times inverse
		for (int i = 0; i < 3; i++)
			assertArrayEquals(Matrix.unit(3).element[i], product.element[i], 1e-12);
		// (4-1, 2-1, 1-2) gives (3, 1, -1).
		assertArrayEquals(new double[] { 3, 1, -1 }, Vec3.sub(Vec3.vec3(1, 1, 2), Vec3.vec3(4, 2, 1)), 0); // y - x
		assertArrayEquals(new double[] { 0, 0, -1 }, Vec3.cross(Vec3.vec3(1, 0, 0), Vec3.vec3(0, 1, 0)), 0); // y cross x
		assertEquals(5, Vec3.norm(Vec3.vec3(0, 3, 4)), 0);
	}

	@Test
	public void splineHitsKnotsAndFollowsSmoothFunction() {
		int n = 21;
		double[] x = new double[n], y = new double[n];
		for (int i = 0; i < n; i++) {
			x[i] = Math.PI*i/(n - 1);
			y[i] = Math.sin(x[i]);
		}
		Spline s = new Spline(x, y);
		// The spline must reproduce its 21 knots almost exactly, while points midway between knots
		// may differ from sin by up to 1e-4.
		for (int i = 0; i < n; i++) assertEquals(y[i], s.getValue(x[i]), 1e-12);
		for (int i = 0; i < n - 1; i++) {
			double mid = 0.5*(x[i] + x[i + 1]);
			assertEquals(Math.sin(mid), s.getValue(mid), 1e-4);
		}
	}
}
