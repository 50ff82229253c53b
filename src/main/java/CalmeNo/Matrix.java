package CalmeNo;

public class Matrix {
   public static void preLoad() {
   }
   private final static double one = 1.0; // preset double 1
   protected int rows; /* number of rows */
   protected int cols; /* number of cols */
   /**
    * Pivots below this are treated as zero, and eliminations with entries below it are skipped.
    */
   public static double emach = 1.0e-10; // machine dependent error threshold
   /**
    * When false, the array constructor shares the caller's array, so later changes show up on both
    * sides.
    */
   public static boolean copyData = true; // switch to save time or memory

   public double[][] element;  /* elements of the matrix */
   //------------------------------constructors and cloners-------------------------------


   public Matrix(double[][] input){
      rows = input.length;
      // An empty outer array throws here. A ragged input is copied only up to the length of the
      // first row.
      cols = input[0].length;
      if(copyData){
         element = new double[rows][cols];
         for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
               element[i][j] = input[i][j];
            }
         }
      }else{
         element = input;
      }
   }

   public Matrix(int row, int col){
      element = new double[row][col];
      rows =row; cols = col;
   }

   public Matrix(double[] a){
      rows =a.length; cols = 1;
      element = new double[rows][1];
      for ( int i = 0; i< rows; i++){
         element[i][0] = a[i];
      }
   }

   public Matrix(Matrix m){
      rows = m.rows; cols = m.cols;
      element = new double[rows][cols];
      for ( int i = 0; i< rows; i++){
         for ( int j = 0; j< cols; j++){
            element[i][j] = m.element[i][j];
         }
      }
   }

   public Matrix copy(){
      return new Matrix(this);
   }
//-----------------------------convert to string--------------------------
   public String toString(){
      StringBuffer ans = new  StringBuffer(30*rows*cols);
      ans.append('\n');
      for (int i = 0; i < rows; i++){
         for (int j = 0; j < cols; j++){
            ans.append("[" + i +"," + j +"]" + "= "+element[i][j]+'\n');
         }
      }
      return ans.toString();
   }
   //--------------------matrix routines-----------------------------------
   public static Matrix mult(Matrix a,Matrix b){
      //matrix * matrix, returns b*a
      if (b.cols != a.rows)
         throw new ArithmeticException("matrix dimension do not match.");
      // The result is b times a, with b's rows and a's columns, despite the argument order.
      Matrix ans = new Matrix(b.rows, a.cols);
      for (int i = 0; i < b.rows; i++) {
         for (int j = 0; j < a.cols; j++) {
            double sum = 0;
            for (int k = 0; k < b.cols; k++) {
               sum += b.element[i][k]*a.element[k][j];
              }
            ans.element[i][j] = sum;
         }
     }
      return ans;
   }

   public static Matrix mult(double c, Matrix a){
      //double * matrix
      Matrix ans = a.copy();
      for (int i = 0; i < a.rows; i++)
         for (int j = 0; j < a.cols; j++) {
            ans.element[i][j] *=  c;
         }
      return ans;
   }

    public static Matrix mult( Matrix a, double c){
      //matrix * double
      Matrix ans = a.copy();
      for (int i = 0; i < a.rows; i++)
         for (int j = 0; j < a.cols; j++) {
            ans.element[i][j] *=  c;
         }
      return ans;
   }

    public static Matrix add(Matrix a, Matrix b){
      //Matrix + Matrix
      if(b.rows !=a.rows || b.cols !=a.cols)
         throw new ArithmeticException("dimensions do not match.");
      // Both operands must match exactly in rows and columns.
      Matrix ans = new Matrix(b.rows, b.cols);
      for (int i = 0; i < b.rows; i++)
         for (int j = 0; j < b.cols; j++) {
            ans.element[i][j] = b.element[i][j] + a.element[i][j];
         }
      return ans;
    }

   public static Matrix sub(Matrix a, Matrix b){
      //Matrix - Matrix, returns b-a
      if(b.rows !=a.rows || b.cols!=a.cols)
         throw new ArithmeticException("dimensions do not match.");
      Matrix ans = new Matrix(b.rows, b.cols);
      for (int i = 0; i < b.rows; i++)
         for (int j = 0; j < b.cols; j++) {
            ans.element[i][j] = b.element[i][j] - a.element[i][j];
         }
      return ans;
    }

   public static Matrix transpose(Matrix a){
      //Matrix -> Matrix
      Matrix ans = new Matrix(a.cols, a.rows);
      for (int i = 0; i < a.rows; i++)
         for (int j = 0; j < a.cols; j++) {
            ans.element[j][i] = a.element[i][j];
         }
      return ans;
   }
   // returns the i x i unit matrix
   public static Matrix unit(int i){
      Matrix ans = new Matrix(i,i);
      for (int j = 0; j < i; j++) {
         ans.element[j][j] = one;
      }
      return ans;
   }

   // returns the inverse of a multiplied by b; both arguments are left unchanged
   public static Matrix inv(Matrix b, Matrix a){
      Matrix a_new = new Matrix(a);
      Matrix b_new = new Matrix(b);
  System.out.println(" inv a"+a_new);
  System.out.println(" inv b"+b_new);

      double[][] aa = a_new.element;
      double[][] bb = b_new.element;

      double det = 1.0;

      // r comes from a's rows and c from b's columns. Then b must have r rows, or indexing fails.
      int r = aa.length;
      int c = bb[0].length;

      // Outer loop over columns: for each column go from diagonal on down
      // and find biggest (abs)
      for(int i = 0; i < r; i++){
         int i1 = i;
         double max = Math.abs(aa[i][i]);
         for(int j = i+1; j < r; j++){
            double at = Math.abs(aa[j][i]);
            if(at > max){
               max = at;
               i1 = j;
            }
         }
         // Swap these two rows
         if(i1 != i){
            // Columns left of i are already zero in both rows, so only the entries from i onward
            // need swapping.
            for(int k = i; k < r; k++){
               double tem = aa[i][k];  // only need entries of original matrix from diagonal on
               aa[i][k] = aa[i1][k];
               aa[i1][k] = tem;
            }
            for(int k = 0; k < c; k++){
                  // need whole row in inverse
               double temb = bb[i][k];
               bb[i][k] = bb[i1][k];
              bb[i1][k] = temb;
            }
            // det tracks the determinant of a through swaps and pivots, but it is not returned.
            det = -det;     // sign of determinant changes
         }

         // The test follows the swap, so the chosen largest pivot in the column is the one checked
         // against emach.
         if(max < emach) throw new ArithmeticException("matrix singular.");

         det *= aa[i][i];

         // divide through row by  diagonal entry
         double aRm = 1.0/aa[i][i];
         // After scaling, the diagonal is 1, so later eliminations can subtract x times this row
         // directly.
         for(int k = i; k < r; k++) aa[i][k] *= aRm;
         for(int k = 0; k < c; k++) bb[i][k] *= aRm;

         // For all the rows below this one, subtract multiple of diagonal row
         for(int j = i+1; j < r; j++){
            if(Math.abs(aa[j][i]) > emach){
               double x = aa[j][i];
               // Starting at k = i+1 leaves aa[j][i] unzeroed. The later passes only read entries
               // right of the diagonal, so the final result is unaffected.
               for(int k = i+1; k < r; k++) aa[j][k] -= x*aa[i][k];
               for(int k = 0; k < c; k++) bb[j][k] -= x*bb[i][k];
            }
         }
      }
     System.out.println(" inv a"+a_new);
     System.out.println(" inv b"+b_new);

      // We now have an upper triangular matrix, take care of elements above the
      // diagonal
      for(int i = 1; i < r; i++){
         for(int j = 0; j < i; j++){
            double x = aa[j][i];
            if(Math.abs(x) > emach){
               for(int k = i+1; k < r; k++) aa[j][k] -= x*aa[i][k];
               for(int k = 0; k < c; k++) bb[j][k] -= x*bb[i][k];
            }
         }
      }
      return b_new;
   }

   // returns the inverse of matrix a
   public static Matrix inv(Matrix a){
      // Using the unit matrix as b gives the inverse itself.
      return inv (unit(a.cols),a);
   }

   public static String getVersion(){
      return "Version 2.2: last changed: 12/8/1998";
   }
}
