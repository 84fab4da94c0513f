/*
 * Computes, in bits, the Shannon entropy of the values in one string array and a relative entropy
 * between the value distributions of two arrays. Each method first counts how often each distinct
 * string occurs, then divides by the array length to get probabilities. Counts and probabilities
 * are stored as strings in HashMaps and parsed back when used. The private helpers append text or
 * map entries to a file.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.HashMap;

public class Information
{
	/*
	 * Entropy
	 */
	public static double entropy(String[] in)
	{
		double entro=0;
		//compute probability
		HashMap frq=new HashMap();
		// k is the count given to a value on its first occurrence.
		int k=1;
		for (int i=0;i<in.length;i++)
		{
			String tmp=in[i];
			if (frq.containsKey(tmp)) //frq[tmp]++
			{
				int tFq=Integer.parseInt((frq.get(tmp)).toString());
				frq.remove(tmp); //remove this key and its value first
				frq.put(tmp,tFq+1+"");
			}
			else
			{
				frq.put(tmp,k+"");
			}
		}
		
		//compute probability
		HashMap prob=new HashMap();
		for (Object kk : frq.keySet())
		{
			double t=Double.parseDouble((String) frq.get(kk));
			// For {"a","a","b"} this gives a=2/3 and b=1/3, so the entropy is about 0.918. An
			// empty array has no keys and gives 0.
			prob.put(kk,t/in.length+"");
		}
		
		//compute entropy
		for (Object kk : prob.keySet())
		{
			double p=Double.parseDouble((String) prob.get(kk));
			entro=entro-p*(Math.log(p)/Math.log(2));
		}
		return entro;
	}

	/*
	 * compute relative entropy
	 */
	public static double relativeEntropy(String[] inp,String[] ref)
	{
		double rEntro=0;
		
		//compute probability for each input array
		HashMap frq=new HashMap();
		int k=1;
		for (int i=0;i<inp.length;i++)//frq[inp[i]]++
		{
			String tmp=inp[i];
			if (frq.containsKey(tmp))
			{
				int tFq=Integer.parseInt((frq.get(tmp)).toString());
				frq.put(tmp,(tFq+1)+"");
			}
			else
			{
				frq.put(tmp,""+k);
			}
		}
		
		//compute probability for each input array
		HashMap frq2=new HashMap();
		for (int i=0;i<ref.length;i++) //frq2[ref[i]]++
		{
			String tmp=ref[i];
			if (frq2.containsKey(tmp))
			{
				int tFq=Integer.parseInt((frq2.get(tmp)).toString());
				tFq++;
				frq2.put(tmp,""+tFq);
			}
			else
			{
				frq2.put(tmp,""+k);
			}
		}				
		
		//compute frequency
		HashMap prob=new HashMap();
		HashMap prob2=new HashMap();
		for (Object kk : frq.keySet())
		{
			double t=Double.parseDouble((String)frq.get(kk));
			prob.put(kk,t/inp.length+"");
		}
		
		for (Object kk : frq2.keySet())
		{
			double t=Double.parseDouble((String)frq2.get(kk));
			prob2.put(kk,t/ref.length+"");
		}
		
		for (Object keys : prob.keySet())
		{
			double p=Double.parseDouble((String)prob.get(keys));
			// Every value in inp must also occur in ref; otherwise get returns null and parsing it
			// throws.
			double q=Double.parseDouble((String) prob2.get(keys));
			// When inp holds a single distinct value, the (1-p) term is left out. For inp {"a"}
			// and ref {"a","b"}, the result is 1·log2(1/0.5) = 1.
			if (p==1)
			{
				rEntro=rEntro+p*(Math.log(p/q)/Math.log(2));
			}
			else if (p==0)
			{
				rEntro=rEntro+(1-p)*(Math.log((1-p)/(1-q))/Math.log(2));
			}
			else //0<p<1
			{
				// Adds the two-outcome divergence of p from q for this value.
				rEntro=rEntro+p*(Math.log(p/q)/Math.log(2))+
				(1-p)*(Math.log((1-p)/(1-q))/Math.log(2));
			}
		}

		return rEntro;
	}

	
	private static void toFile(String content,String toFilename)
	{
		 try{
		 // Opened in append mode, so each call adds one line after the existing content.
		 BufferedWriter out=new BufferedWriter(new FileWriter(toFilename,true));
		 out.write(content+"\n");
		 out.close();
	} catch (Exception e) {
	      System.err.println(e.getStackTrace());
	    }
	}
	
	private static void toFileHM(HashMap hm,String toFilename)
	{
		 try{
		 BufferedWriter out=new BufferedWriter(new FileWriter(toFilename,true));
		 for (Object key : hm.keySet())
		 {
			 out.write(key.toString()+":"+hm.get(key)+"\n");
		 }
		 out.close();
	} catch (Exception e) {
	      System.err.println(e.getStackTrace());
	    }
	}
}
