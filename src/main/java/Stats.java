/*
 * this class holds the statistics used to turn a GoID score into a z-score
 */
public class Stats
{
	/*
	 * mean of the values
	 */
	public static double getMean(double[] in)
	{
		double sum=0;
		for (int i=0;i<in.length;i++)
		{
			sum=sum+in[i];
		}
		return sum/in.length;
	}
	
	/*
	 * sample standard deviation (divided by n-1)
	 */
	public static double getStdDev(double[] in)
	{
		double mean=getMean(in);
		double sum=0;
		for (int i=0;i<in.length;i++)
		{
			sum=sum+(in[i]-mean)*(in[i]-mean);
		}
		return Math.sqrt(sum/(in.length-1));
	}
	
	/*
	 * z-score of x
	 */
	public static double getZscore(double mean,double sd,double x)
	{
		return (x-mean)/sd;
	}
	
	/*
	 * mean score of a random cluster of size n: for a divergence D in bits of a random
	 * sample of n from its background, 2*n*ln2*D is about chi-square with one degree of
	 * freedom (mean 1, SD sqrt(2)), so the mean of D is 1/(2*n*ln2)
	 */
	public static double getMeanFromFunc(int n)
	{
		return 1/(2*n*Math.log(2));
	}
	
	/*
	 * standard deviation of a random cluster's score, by the same approximation: sqrt(2)/(2*n*ln2)
	 */
	public static double getStdDevFromFunc(int n)
	{
		return Math.sqrt(2)/(2*n*Math.log(2));
	}
}
