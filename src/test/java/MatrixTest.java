/*
 * writes small matrix files to a temporary folder and checks how Matrix parses them. Rows may
 * split on commas or on tabs and spaces, and the first line is a header that yields no ORF. ORF
 * names are trimmed and lower-cased, and the remaining fields of a row become that ORF's values.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MatrixTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();
	
	/*
	 * reads a matrix from the given text
	 */
	private Matrix read(String text) throws Exception
	{
		File f=tmp.newFile();
		Files.write(f.toPath(),text.getBytes());
		return new Matrix(f.getPath());
	}
	
	@Test
	public void commaRows() throws Exception
	{
		Matrix m=read("ORF,c1,c2\nYAL001C ,1,0\nyBR002w,0,1\n");
		assertArrayEquals(new String[]{"1","0"},m.getSpecifiedValue("yal001c"));
		assertArrayEquals(new String[]{"0","1"},m.getSpecifiedValue("ybr002w"));
		// lookups do not lower-case their key, so callers must pass names already lower-cased.
		assertNull(m.getSpecifiedValue("YAL001C"));
		assertEquals(new HashSet(Arrays.asList("yal001c","ybr002w")),new HashSet(m.getOrfNames()));
	}
	
	@Test
	public void whitespaceRows() throws Exception
	{
		Matrix m=read("ORF GO\nYAL001C\tGO:1 GO:2\nYBR002W GO:3\n");
		assertArrayEquals(new String[]{"GO:1","GO:2"},m.getSpecifiedValue("yal001c"));
		assertArrayEquals(new String[]{"GO:3"},m.getSpecifiedValue("ybr002w"));
		assertEquals(2,m.getOrfNames().size());
	}
}
