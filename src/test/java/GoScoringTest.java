import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GoScoringTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	
	@Test
	public void rawGoID() throws Exception
	{
		File go=tmp.newFile();
		Files.write(go.toPath(),"ORF,GO\nya,g1\nyb,g1\nyc,g2\nyd,g2\n".getBytes());
		// ye has no GO row, so it leaves the background
		File bg=tmp.newFile();
		Files.write(bg.toPath(),"ORF\nYA\nYB\nYC\nYD\nYE\n".getBytes());
		
		// one GO class against half of the background: log2(2); yx is not in the background
		RawGoID oneClass=new RawGoID(new String[]{"YA"," Yb","YX"},go.getPath(),bg.getPath());
		assertEquals(1,oneClass.getRawGoID(),1e-12);
		
		RawGoID whole=new RawGoID(new String[]{"YA","YB","YC","YD","YE"},go.getPath(),bg.getPath());
		assertEquals(0,whole.getRawGoID(),1e-12);
		assertEquals(0,whole.getRandomRawGoID(),1e-12);
	}
	
	@Test
	public void stats()
	{
		double[] x={1,2,3,6};
		assertEquals(3,Stats.getMean(x),1e-12);
		assertEquals(Math.sqrt(14.0/3),Stats.getStdDev(x),1e-12);
		assertEquals(2.5,Stats.getZscore(1,2,6),1e-12);
		assertEquals(1/(20*Math.log(2)),Stats.getMeanFromFunc(10),1e-12);
		assertEquals(Math.sqrt(2)/(20*Math.log(2)),Stats.getStdDevFromFunc(10),1e-12);
	}
}
