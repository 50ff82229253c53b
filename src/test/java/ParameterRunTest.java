/*
 * Tests that run the static Param registry end to end: each one reads a header from a byte stream
 * and then reads output arrays back from Param by name. The results are compared with LabMie or
 * with values worked out by hand. Because Param state is static, run uninitializes the input and
 * output lists first so that one test's parameters do not carry into the next.
 */
import static org.junit.Assert.assertEquals;

import CalmeNo.Complex;

import JallaTix.LabMie;

import ValteRex.Fparam;
import ValteRex.Param;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.Test;

/**
 * Runs of the parameter system as MieSimulator.runAndPlot makes them: a header read by
 * SimulationDataReader, then initInputParameters, setOutput, initOutputParameters and run.
 */
public class ParameterRunTest {

	private static void run(String header) throws Exception {
		Fparam.init(); // as MieSimulator does at start
		Param.uninitInputParameters();
		Param.uninitOutputParameters();
		SimulationDataReader fin = new SimulationDataReader(new ByteArrayInputStream(header.getBytes()));
		fin.readHeader();
		Param.initInputParameters();
		Vector out = fin.selectedOutputParameters;
		for (int i = 0; i < out.size(); i++)
			Param.getOutputParameter((String) out.elementAt(i)).setOutput();
		Param.initOutputParameters();
		Param.run();
	}

	@Test
	public void sizeScanGivesTheMieValuesOfEachX() throws Exception {
		run("x={0.1,20,50}\nrefmed=1\nref=1.33\nrefim=0\nout={x,qext,qsca,g,qabs}\n");
		double[] x = Param.getOutput("x");
		double[] qext = Param.getOutput("qext"), qsca = Param.getOutput("qsca");
		double[] g = Param.getOutput("g"), qabs = Param.getOutput("qabs");
		assertEquals(50, x.length);
		// The scan from 0.1 to 20 in 50 points includes both ends.
		assertEquals(0.1, x[0], 1e-12);
		assertEquals(20, x[49], 1e-9);
		for (int i = 0; i < x.length; i++) {
			// With wavelength 2π, the size parameter 2πr/λ equals the first argument, so x[i]
			// serves as the radius.
			LabMie mie = new LabMie(x[i], 2*Math.PI, new Complex(1.33));
			assertEquals(mie.qext(), qext[i], 1e-12);
			assertEquals(mie.qscatt(), qsca[i], 1e-12);
			// g is compared with asymmetry()/qscatt(), so asymmetry gives g times Qsca.
			assertEquals(mie.asymmetry()/mie.qscatt(), g[i], 1e-12);
			// With refim = 0 there is no absorption.
			assertEquals(0, qabs[i], 1e-12);
		}
	}

	@Test
	public void indexFromThePermittivity() throws Exception {
		run("x=1\nrefmed=1\neps=2.25\nepsim=0\nout={x,ref,refim}\n");
		// sqrt(2.25) = 1.5, and a zero imaginary permittivity gives refim 0.
		assertEquals(1.5, Param.getOutput("ref")[0], 1e-12);
		assertEquals(0, Param.getOutput("refim")[0], 1e-12);
	}

	@Test
	public void wavelengthFollowsAScannedFrequencyFactor() throws Exception {
		run("f0={1e14,4e14,4}\nl0=1\nf=1\nr=1\nrefmed=1\nref=1.33\nrefim=0\nout={lambda,qext}\n");
		double[] lambda = Param.getOutput("lambda");
		// f0 takes the values 1, 2, 3 and 4 × 1e14; for example 3e8/2e14 = 1.5e-6, checked to a
		// relative 1e-12.
		for (int i = 0; i < 4; i++) assertEquals(3e8/((i + 1)*1e14), lambda[i], 1e-12*lambda[i]);
	}

	/**
	 * The timeout fails a run that does not end when theta is scanned but is not an output; qext
	 * must still hold 3 values.
	 */
	@Test(timeout = 20000)
	public void scanOfAVariableNoOutputNeedsEnds() throws Exception {
		run("theta={0,180,3}\nx=1\nrefmed=1\nref=1.33\nrefim=0\nout={x,qext}\n");
		assertEquals(3, Param.getOutput("qext").length);
	}
}
