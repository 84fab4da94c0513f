/*
 * runs the whole program on the copied example inputs, once with the fifth argument "true" and
 * once "false", then reads the three files written beside the input. The summary must number its
 * clusters from 1 and their sizes must add to the 36 example genes, and the final table must hold
 * a header and 36 rows. In the tree file, every leaf must carry a finite GoID and z-score, and
 * there must be one leaf for each summary row. copyExample is shared with the other test classes,
 * so each run works on fresh copies in its own folder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecMainTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	
	/*
	 * copies the example inputs into a new folder and returns it
	 */
	static File copyExample(TemporaryFolder tmp) throws Exception
	{
		File dir=tmp.newFolder();
		for (String name : new String[]{"expr.csv","go.txt","background.txt"})
		{
			// the example folder is looked up under the basedir property, or under the working
			// directory when that property is unset.
			Files.copy(new File(System.getProperty("basedir","."),"example/"+name).toPath(),new File(dir,name).toPath());
		}
		return dir;
	}
	
	@Test
	public void runWritesTreeAndTables() throws Exception
	{
		for (String goFromFile : new String[]{"true","false"})
		{
			File dir=copyExample(tmp);
			String input=new File(dir,"expr.csv").getPath();
			ExecMain.main(new String[]{input,new File(dir,"go.txt").getPath(),new File(dir,"background.txt").getPath(),"5",goFromFile});
			
			List summary=Files.readAllLines(new File(input+"-summary.csv").toPath());
			int genes=0;
			int[] sizes=new int[summary.size()];
			for (int i=0;i<summary.size();i++)
			{
				String[] row=summary.get(i).toString().split(",");
				assertEquals(i+1,Integer.parseInt(row[1]));
				sizes[i]=Integer.parseInt(row[2]);
				genes=genes+sizes[i];
			}
			assertTrue(summary.size()>1);
			assertEquals(36,genes);
			
			List finalTb=Files.readAllLines(new File(input+"-finalTable.csv").toPath());
			assertEquals(37,finalTb.size());
			assertTrue(finalTb.get(0).toString().startsWith("likelihood,ORF,"));
			
			double goID=Double.NaN;
			double zScore=Double.NaN;
			int leaf=0;
			for (Object line : Files.readAllLines(new File(input+"-WholeTree.txt").toPath()))
			{
				String s=line.toString();
				// a node's GoID and z-score lines come before its leaf line, so the last values
				// read belong to the leaf that follows.
				if (s.startsWith("GoID is: ")) goID=Double.parseDouble(s.substring(9));
				if (s.startsWith("zScore is: ")) zScore=Double.parseDouble(s.substring(11));
				if (s.equals("leaf node"))
				{
					assertTrue(Double.isFinite(goID) && Double.isFinite(zScore));
					// only false takes the z-score from the size functions
					int n=sizes[leaf];
					// for n=10 this is (GoID-1/(20 ln2)) divided by sqrt(2)/(20 ln2), the same
					// sums as Stats.getMeanFromFunc and getStdDevFromFunc.
					double fromFunc=(goID-1/(2*n*Math.log(2)))/(Math.sqrt(2)/(2*n*Math.log(2)));
					assertEquals(goFromFile.equals("false"),Math.abs(fromFunc-zScore)<1e-9);
					leaf++;
				}
			}
			assertEquals(summary.size(),leaf);
		}
	}
}
