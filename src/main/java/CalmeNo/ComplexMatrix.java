/*
 * Dense matrices of Complex entries stored row by row in element, with static operations for
 * products, sums, differences, scaling by a scalar, transpose, identity and inversion by
 * Gauss-Jordan elimination with partial pivoting. Most operations allocate a new result matrix.
 * inv and the Complex[][] constructor instead work on the caller's arrays unless the shared static
 * flag copyData is true. emach is the magnitude below which inv treats a pivot as zero. Both
 * statics are class-wide, so changing them affects every later call.
 */
package CalmeNo;

// *************************************************************
// Matrizen komplexer Komponenten mit Rechenoperationen usw.
// *************************************************************

public class ComplexMatrix extends Complex {
	
	public static void preLoad(){  //Dummy-Methode, um das Laden der Klasse zu erzwingen
	};
	
	/**
	 * Every loop is bounded by these fields rather than by the array lengths, so they must match
	 * the dimensions of element.
	 */
	public int rows, cols;
	
	/**
	 * Used only by inv: a pivot with a magnitude under it aborts as singular, and entries at or
	 * below it are skipped during elimination.
	 */
	public static double emach = 1.e-10;
	
	/**
	 * Read by the Complex[][] constructor and by inv; because it is static, one setting applies to
	 * all matrices.
	 */
	public static boolean copyData = false; //bei true werden Ursprungsdaten kopiert statt veraendert
	
	public Complex[][] element;
	
	// Konstruktoren
	public ComplexMatrix (Complex [][] wert){
		rows = wert.length;
		// cols comes from the first row only, so an empty outer array throws and ragged rows go
		// undetected.
		cols = wert[0].length;
		element = new Complex[rows][cols];
		if (copyData) {
		  for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
			element[i][j] = new Complex (wert[i][j]);
			}
		  }
		} else {
		  // The caller's array becomes this matrix's storage, so later changes through either one
		  // show in both; the array allocated above is dropped.
		  element = wert;
		}  
	}
	public ComplexMatrix (double [][] wert){
		rows = wert.length;
		cols = wert[0].length;
		element = new Complex[rows][cols];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
			element[i][j] = new Complex (wert[i][j]);
			}
		}  
	}
	public ComplexMatrix (int rows, int cols){
		// Cells are left null, and callers such as mult, add and transpose fill every cell before
		// returning.
		element = new Complex[rows][cols];
		this.rows = rows;
		this.cols = cols;
	}
	public ComplexMatrix (Complex [] wert){
		rows = wert.length;
		cols = 1;
		element = new Complex[rows][1];
		for (int i = 0; i < rows; i++) {
			element[i][0] = new Complex (wert[i]);
		}  
	}

	public ComplexMatrix (ComplexMatrix mat){
		rows = mat.rows;
		cols = mat.cols;
		element = new Complex[rows][cols];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
			element[i][j] = new Complex (mat.element[i][j]);
			}
		} 
	}
	
	public ComplexMatrix copy(){
		return (new ComplexMatrix (this) );
	}

// *************************************************************
// * Matrix als String ausgeben
// *************************************************************
	public String toString() {
		StringBuffer st = new StringBuffer(4000);
		st.append ('\n');
		for (int i = 0; i < rows; i++) 
			for (int j = 0; j < cols; j++) 
				st.append ( new StringBuffer("[").append(i).append(",").append(j).append("]= ")
						.append(element[i][j]).append('\n').toString() );  	
		return st.toString();
	}
	
// *************************************************************
// * Matrix-Multiplikation, Addition
// *************************************************************

	// Produkt b * a
	static public ComplexMatrix mult(ComplexMatrix a, ComplexMatrix b) {
		// Example: b is 2x3 and a is 3x4, giving a 2x4 result whose cell [i][j] sums
		// b[i][k]*a[k][j] over k.
		if (b.cols != a.rows) {
			throw new ArithmeticException("ComplexMatrix dimensions do not match.");
		}
		ComplexMatrix vecRet = new ComplexMatrix(b.rows, a.cols);
		for (int i = 0; i < b.rows; i++) {
			for (int j = 0; j < a.cols; j++) {
				// Starts from new Complex(), the same value unit() places off the diagonal.
				Complex sum = new Complex();
				for (int k = 0; k < b.cols; k++) {
					sum = Complex.add(Complex.mult(a.element[k][j], b.element[i][k]), sum);
				}
				vecRet.element[i][j] = new Complex(sum);
			}
		}
		return vecRet;
	}
	
	static public ComplexMatrix mult(Complex c, ComplexMatrix a) {
		// Works on a copy, so a is left unchanged.
		ComplexMatrix mat = a.copy();	
		for (int i = 0; i < a.rows; i++){
			for (int j = 0; j < a.cols; j++) {
				mat.element[i][j] = Complex.mult(c, mat.element[i][j]);
			}
		}
		return mat;
	}
	static public ComplexMatrix mult(ComplexMatrix a, Complex c) {
		return mult(c, a);
	}

	static public ComplexMatrix add(ComplexMatrix a, ComplexMatrix b) {
		if (b.rows != a.rows || b.cols != a.cols) {
			throw new ArithmeticException("dimensions do not match.");
		}
		ComplexMatrix vecRet = new ComplexMatrix(b.rows, b.cols);
		for (int i = 0; i < b.rows; i++){
			for (int j = 0; j < b.cols; j++) { 
				vecRet.element[i][j] =  Complex.add(a.element[i][j], b.element[i][j]);
			}
		}
		return vecRet;		
	}

	static public ComplexMatrix sub(ComplexMatrix a, ComplexMatrix b) {
		if (b.rows != a.rows || b.cols != a.cols) {
			throw new ArithmeticException("dimensions do not match.");
		}
		ComplexMatrix vecRet = new ComplexMatrix(b.rows, b.cols);
		for (int i = 0; i < b.rows; i++){
			for (int j = 0; j < b.cols; j++) { 
				vecRet.element[i][j] =  Complex.sub(a.element[i][j], b.element[i][j]);
			}
		}
		return vecRet;		
	}
// *************************************************************
// * Particular matrix operations
// *************************************************************

	// *************************************************************
	// * Transponiere Matrix
	// *************************************************************
	static public  ComplexMatrix transpose(ComplexMatrix a) {
		ComplexMatrix vecRet = new ComplexMatrix(a.cols, a.rows);
		for (int i = 0; i < a.rows; i++) {
			for (int j = 0; j < a.cols; j++) {
				vecRet.element[j][i] = new Complex(a.element[i][j]);
			}
		}
		return vecRet;
	}

	// *************************************************************
	// * Einheitsmatrix n-dimensional
	// *************************************************************
	static public ComplexMatrix unit(int nn) {
		ComplexMatrix mat = new ComplexMatrix(nn, nn);
		for (int i = 0; i < nn; i++) {
			for (int j = 0; j < nn; j++) {
				mat.element[i][j] = new Complex();
			}
		}
		for (int i = 0; i < nn; i++) {
			mat.element[i][i] = new Complex(Complex.one);
		}
		return mat;
	}

	// *************************************************************
	// * Matrix-Inversion
	// *************************************************************

	static public ComplexMatrix inv(ComplexMatrix r, ComplexMatrix a) {
		// Solves a*X = r by reducing a to the identity while applying the same row operations to
		// r, so passing the identity as r yields the inverse. a is treated as n x n, with n its
		// row count, and r must have n rows. With copyData false both a and r are overwritten and
		// r itself is returned.
		Complex[][] a1, r1; 
		ComplexMatrix matret;
        Complex flg, y, z;
		if (copyData) {
			matret = new ComplexMatrix(a);
			a1 = matret.element;
			matret = new ComplexMatrix(r);
			r1 = matret.element;
		} else {
			a1 = a.element;
			r1 = r.element;
			matret = r;
		}
		int n = a1.length;
		int m = r1[0].length;
		flg = new Complex(Complex.one);
		double d;
		for (int i = 0; i < n; i++) {
			// Partial pivoting picks the row at or below i whose column-i entry has the largest
			// magnitude.
			int p = i;
			d = Complex.abs(a1[i][i]);
			for (int j = i + 1; j < n; j++) {
				if (Complex.abs(a1[j][i]) > d) {
					d = Complex.abs(a1[j][i]);
					p = j;
				}
			}
			if (p != i) {
				// Columns left of i are already eliminated in these rows, so the swap in a starts
				// at column i, while every column of r is swapped.
				for (int j = i; j < n; j++) {
					y = a1[i][j]; a1[i][j] = a1[p][j]; a1[p][j] = y;
				}	
				for (int j = 0; j < m; j++) {
					y = r1[i][j]; r1[i][j] = r1[p][j]; r1[p][j] = y;
				}
				flg = Complex.chs(flg);
			}
			// Checked after the search, so d is the largest magnitude left in the column.
			if (d < emach) {
				throw new ArithmeticException("ComplexMatrix singular.");
			}
			flg = Complex.mult(a1[i][i], flg);
			y = Complex.div(a1[i][i], Complex.one);
			for (int j = i; j < n; j++) {
				a1[i][j] = Complex.mult(y, a1[i][j]);
			}
			for (int j = 0; j < m; j++) {
				r1[i][j] = Complex.mult(y, r1[i][j]);
			}
			// The forward phase clears column i below the pivot; rows whose entry is already
			// within emach are left alone.
			for (int j = i + 1; j < n; j++) {
				if (Complex.abs(a1[j][i]) > (emach)) {
					z = new Complex(a1[j][i]);
					for (int k = i + 1; k < n; k++) {
						a1[j][k] = Complex.sub(Complex.mult(a1[i][k], z), a1[j][k]);
					}
					for (int k = 0; k < m; k++) {
						r1[j][k] = Complex.sub(Complex.mult(r1[i][k], z), r1[j][k]);
					}
				}
			}
		}
		// The backward phase clears the entries above the diagonal, one column at a time from the
		// second.
		for (int i = 1; i < n; i++) {
			for (int j = 0; j < i; j++) {
				if (Complex.abs(a1[j][i]) > (emach)) {
					z = new Complex(a1[j][i]);
					for (int k = i + 1; k < n; k++) {
						a1[j][k] = Complex.sub(Complex.mult(a1[i][k], z), a1[j][k]);
					}
					for (int k = 0; k < m; k++) {
						r1[j][k] = Complex.sub(Complex.mult(r1[i][k], z), r1[j][k]);
					}
				}
			}
		}
		return matret;
	}

	/**
	 * The identity is sized by cols while inv eliminates over rows, so mat must be square. With
	 * copyData false, mat is overwritten and the returned matrix is the identity built here.
	 */
	static public ComplexMatrix inv(ComplexMatrix mat) {
		ComplexMatrix kMat = null;
		kMat = unit(mat.cols);
		return inv(kMat, mat);
	}

	static public String getVersion() {
		return "Version 2.2: last changed: 12/8/1998";
	}

}
