/*
 * Checks complex arithmetic with its reversed sub and div, complex matrix inversion, complex
 * 3-vector products, and Romberg and adaptive integration of complex and real vector functions.
 */
package CalmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Complex numbers, vectors, matrices and integrals. */
public class ComplexTest {

	private static void assertComplex(double re, double im, Complex c, double tol) {
		assertEquals("real part of " + c, re, c.real(), tol);
		assertEquals("imaginary part of " + c, im, c.imag(), tol);
	}

	@Test
	public void arithmeticUsesTheLibrarysOperandOrder() {
		Complex a = new Complex(1, 2), b = new Complex(3, -1);
		// With a = 1+2i and b = 3-i, mult gives (3+2) + (-1+6)i = 5+5i, and div gives b/a = ((3-2)
		// + (-1-6)i)/5 = 0.2-1.4i.
		assertComplex(4, 1, Complex.add(a, b), 1e-15);
		assertComplex(2, -3, Complex.sub(a, b), 1e-15); // b - a
		assertComplex(5, 5, Complex.mult(a, b), 1e-15);
		assertComplex(0.2, -1.4, Complex.div(a, b), 1e-15); // b / a
		assertEquals(Math.sqrt(5), Complex.abs(a), 1e-15);
		assertComplex(-1, -2, Complex.chs(a), 0);
		assertComplex(1, -2, Complex.conjg(a), 0);
		assertComplex(0, 2, Complex.sqrt(new Complex(-4)), 1e-15);
		// For sqrt(3-4i): r = 5, the real part is sqrt(4) = 2 and the imaginary part is sqrt(1) =
		// 1, negative because the input's imaginary part is negative.
		assertComplex(2, -1, Complex.sqrt(new Complex(3, -4)), 1e-15);
	}

	private static ComplexMatrix swapNeeding() {
		// The zero in the top-left corner forces the inversion to swap rows.
		return new ComplexMatrix(new Complex[][] {
			{ new Complex(0), new Complex(1, 1), new Complex(2) },
			{ new Complex(1), new Complex(0), new Complex(0, 1) },
			{ new Complex(0, 2), new Complex(1), new Complex(1, -1) } });
	}

	@Test
	public void inverseTimesMatrixIsUnitAndSingularThrows() {
		ComplexMatrix inv = ComplexMatrix.inv(swapNeeding());
		ComplexMatrix product = ComplexMatrix.mult(inv, swapNeeding()); // matrix times inverse
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				assertComplex(i == j ? 1 : 0, 0, product.element[i][j], 1e-12);
		// The second row is twice the first, so inversion must throw ArithmeticException.
		ComplexMatrix singular = new ComplexMatrix(new double[][] { { 1, 2, 0 }, { 2, 4, 0 }, { 0, 0, 1 } });
		try {
			ComplexMatrix.inv(singular);
			fail("singular matrix inverted");
		} catch (ArithmeticException e) {
		}
	}

	@Test
	public void vectorCrossAndScalarProducts() {
		Complex[] a = ComplexVec3.valueOf(new Complex(1), new Complex(0, 1), new Complex(0));
		Complex[] b = ComplexVec3.valueOf(0, 1, 1);
		Complex[] c = ComplexVec3.cross(a, b); // b cross a, as Vec3.cross
		assertComplex(0, -1, c[0], 1e-15);
		assertComplex(1, 0, c[1], 1e-15);
		assertComplex(-1, 0, c[2], 1e-15);
		assertComplex(0, -1, ComplexVec3.scalarProduct(a, b), 1e-15); // first factor conjugated
		// The norm uses the modulus of each component, so 3i counts as 3.
		assertEquals(5, ComplexVec3.norm(ComplexVec3.valueOf(new Complex(0, 3), new Complex(4), new Complex())), 1e-15);
	}

	private static final ComplexVectorFunction EIT = new ComplexVectorFunction() {
		public Complex[] getValue(double t) { return new Complex[] { new Complex(Math.cos(t), Math.sin(t)) }; }
		public int dimension() { return 1; }
	};

	@Test
	public void integralOfExpItOverZeroToPiIsTwoI() {
		// The integral of cos t + i sin t over 0..pi is 0 + 2i. The adaptive result below is
		// checked with a looser tolerance.
		assertComplex(0, 2, new Integ(EIT).complexRomberg(0, Math.PI)[0], 1e-6);
		Complex[] adaptive = new AdaptInt(EIT).getComplexIntegral(0, Math.PI);
		assertEquals(1, adaptive.length);
		assertComplex(0, 2, adaptive[0], 1e-4);
	}

	@Test
	public void adaptiveIntegrationStopsWhereTheFunctionFails() {
		AdaptInt integ = new AdaptInt(new VectorFunction() {
			public double[] getValue(double x) {
				// The exception must reach the caller of getIntegral instead of being swallowed.
				if (x > 1) throw new IllegalStateException("no value beyond 1");
				return new double[] { x };
			}
			public int dimension() { return 1; }
		});
		try {
			integ.getIntegral(0, 2);
			fail("failing function integrated");
		} catch (IllegalStateException e) {
		}
	}
}
