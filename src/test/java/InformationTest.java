import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InformationTest
{
	@Test
	public void entropy()
	{
		assertEquals(0.918296,Information.entropy(new String[]{"a","a","b"}),1e-6);
		assertEquals(0,Information.entropy(new String[0]),0);
	}
	
	@Test
	public void relativeEntropy()
	{
		// p=1 for "a" against q=1/4: log2(4)
		assertEquals(2,Information.relativeEntropy(new String[]{"a","a"},new String[]{"a","b","c","d"}),1e-12);
		// p=1/2 for "a" and "b" against q=1/4 each: twice (0.5*log2(2)+0.5*log2(0.5/0.75))
		double half=0.5+0.5*Math.log(0.5/0.75)/Math.log(2);
		assertEquals(2*half,Information.relativeEntropy(new String[]{"a","b"},new String[]{"a","b","c","d"}),1e-12);
	}
}
