import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import weka.clusterers.ClusterEvaluation;
import weka.clusterers.EM;
import weka.core.Instances;

/*
 * This class is for do hierarchical clustering
 */
public class GetClusters {

	
	/*
	 * this function is for complete hierarchical clustering
	 */
	public int clustering(TreeNode parent,int branchNo,String instanceID,
						Vector finalTb,Vector summaryTb,String logFileName,OutputStreamWriter wholeTree, 
						String matrixFilename, String backgroundFilename, String repeatTime,boolean goFromFile) 
	{
		 // Splits the node's data with EM until EM finds a single cluster, and returns the number
		 // of leaves under it. branchNo and instanceID are passed by value, so changes here reach
		 // only deeper calls. An exception ends the clustering and is passed on to the caller.
		 int numLeaf=0;
		 try{
			 
		 FileOutputStream logFile = new FileOutputStream(new File(logFileName), true);
		 OutputStreamWriter logWriter = new OutputStreamWriter(logFile);
		
		 Instances parentdata=parent.getData();
		 
		 //make its copy excluding all string attributes
		 Instances data=new Instances(parentdata);
		 // EM sees only the non-string attributes. The two name columns that readCSV declares as
		 // string stay in parentdata for labels.
		 data.deleteStringAttributes();
		 
		 //do clustering
		 EM EMCluster=new EM();
		 EMCluster.buildClusterer(data);
		 
		 ClusterEvaluation ev=new ClusterEvaluation();
		 ev.setClusterer(EMCluster);
		 ev.evaluateClusterer(data);
		 
		 String[] orfNames=getClusterNames(parentdata);  //get the ORF names
		 double[] goID;
		 
		
		
		 if (goFromFile)
			 goID=getGoID(orfNames,matrixFilename,backgroundFilename,repeatTime);
		 else
			 goID=getGoIDFromFunc(orfNames,matrixFilename,backgroundFilename,repeatTime);

		double logLike=ev.getLogLikelihood(); // from whole cluster,each sub-cluster will have different value
		 logWriter.write("logLikelihood is: "+logLike+"\n");
		 logWriter.write("GoID is: "+goID[0]+"\n");
		 logWriter.write("zScore is: "+goID[1]+"\n\n");
		 logWriter.flush();
		 
		 //decides if it should be terminated or not
		 int currClustNum=ev.getNumClusters();

		 //more than one cluster found: split further
		 if (currClustNum>1)
		 {
			 Instances[] children=new Instances[currClustNum];
			 TreeNode[] childNode=new TreeNode[currClustNum];
			 //initialize child instances
			 for (int i=0;i<currClustNum;i++)
			 {
				 children[i]=new Instances(parentdata);
	 		 	 children[i].delete(); //empty the copy, keeping the header
			 }
			 
		 
			 //get clustering assignment results
			 double[] clustAssignment=ev.getClusterAssignments();
			 // Row i of the assignments is row i of parentdata, because data is a copy that only
			 // drops columns.
			 for (int i=0;i<clustAssignment.length;i++)   //for a certain data
			 {
				 int theClust=(int)clustAssignment[i];
				  
				 for (int j=0;j<children.length;j++)   //for all children
				 {
					 if (j==theClust)
						 children[j].add(parentdata.instance(i)); //add an instance
				 }
			 }
		 
			 
			 String branchName=branchNo+"-"+instanceID; //prefix for the child node names
			 // Incremented once before the loop, so all children of this node share the next level
			 // number.
			 branchNo++; //name the next level number
		 
		 //for all children, do clustering further
		 for (int i=0;i<children.length;i++)
		 {
			// name the child node
			String childName=branchName+"-"+i;
			
			logWriter.write("\n******************************\n");
			logWriter.write("cluster name: "+ childName +"\n");
			logWriter.flush();			
			
			wholeTree.write(" <branch>\n" +
			 		"  <attribute name=\"name\" value=\""+childName+"\"/>\n");
			wholeTree.flush();
			
			// Each child stores this node's log-likelihood, not its own.
			childNode[i]=new TreeNode(childName,ev.getLogLikelihood(),children[i],parent);
			
			// The child path extends this node's path, e.g. "0" to "0.1" to "0.1.2".
			numLeaf=numLeaf+clustering(childNode[i],branchNo,instanceID+"."+i,finalTb,summaryTb,logFileName,wholeTree,matrixFilename,backgroundFilename,repeatTime,goFromFile);
			
			wholeTree.write(" </branch>\n");
			wholeTree.flush();
		 }
		 }
		 
		 //do not do clustering
		 else
		 {
			 numLeaf++; //the first leaf
			 int id=1; //the first cluster id
			 // Leaf IDs run 1, 2, ... in the order leaves are reached. The next ID is read from
			 // the second comma field of the last summary row, which relies on the ancestor path
			 // containing no commas.
			 if (!summaryTb.isEmpty())
				 { //get the last ID
				 	String[] tempStr=summaryTb.lastElement().toString().split("\\,");
				 	id=(Integer.parseInt(tempStr[1].trim()))+1;
				 }
			
			 logWriter.write("leaf node\n");
			 logWriter.flush();
			 // Each row holds the likelihood, the instance values, the root-to-leaf path and the
			 // cluster ID, matching the columns from printTableHead.
			 for (int i=0;i<parent.getData().numInstances();i++)
			 {
				 //print leaf cluster
				 String tempLine=ev.getLogLikelihood()+","+parent.getData().instance(i)
				 +","+getAncestor(parent,false)+","+id;
				 logWriter.write(tempLine+"\n");
				 logWriter.flush();
				 // The leaf is labelled with the string value of the first attribute.
				 wholeTree.write("<leaf>\n" +
					 		" <attribute name=\"name\" value=\""+parent.getData().instance(i).stringValue(0)+"\"/>\n" +
					 		"</leaf>\n");
				 wholeTree.flush();
				 
				 finalTb.addElement(tempLine);
			 }
		
			 // Summary row: path, cluster ID, number of rows, log-likelihood.
			 String tempLine=getAncestor(parent,false)+","+id+","
				  +parent.getData().numInstances()+","+logLike;
			 summaryTb.addElement(tempLine);
			 logWriter.write("******************************\n");
			 logWriter.flush();
			 
			 branchNo--;   //name the same number in this branch
		 }
			logWriter.close();
			logFile.close();	 
		 }
		 catch(Exception e)
		 {
			throw new RuntimeException(e);
		 }
		 return numLeaf;
	 }
	
	
	  /*
	   * print the root cluster name
	   */
	  public void printRootName(String theFile,String rootClust)
	  {
		  try{
			  FileOutputStream  tree=new FileOutputStream(new File(theFile),true);
			  OutputStreamWriter twriter=new OutputStreamWriter(tree);
			  twriter.write("root cluster is:"+rootClust+"\n");
			  twriter.flush();
			  twriter.close();
			  tree.close();
		  }catch (FileNotFoundException e)
		  {
			  e.printStackTrace();
		  }catch (IOException e)		  
		  {
			  e.printStackTrace();
		  }
		  
	  }
	 
	  /*
	   * Translate the attribute name into natural language
	   */
	  public String printTableHead(Instances data)
	  {
		  String tableHead="likelihood";
		  
		  for (int i=0;i<data.numAttributes();i++)
		  {
			  String myAtt="";
			  // Tokens between the first and last word are joined without spaces, e.g. "@attribute
			  // expr1 numeric" gives "expr1", and a name of two words loses its space.
			  String[] fromAtt=data.attribute(i).toString().split("\\ ");
				 for (int j=1;j<fromAtt.length-1;j++)
				 {
					 myAtt=myAtt+fromAtt[j];
				 }
			  tableHead=tableHead+","+myAtt;
		  }
		  tableHead=tableHead+","+"cluster origin"+","+"cluster ID";
		  return tableHead;
	  }
	  
	  /*
	   * print the contents of the vector to the file specified
	   */
	  public void printVector(Vector sum,String filename)
	  {
		  try{
			  // Replaces any existing file.
			  FileOutputStream sumtb=new FileOutputStream(new File(filename),false);
			  OutputStreamWriter stw=new OutputStreamWriter(sumtb);
			  for (int i=0;i<sum.size();i++)
			  {
				  stw.write(sum.elementAt(i).toString()+"\n");
			  }
			 
			  stw.close();
			  sumtb.close();
		  }
		  catch(FileNotFoundException fnf)
		  {
			  	fnf.printStackTrace();
		  }
		  catch(IOException ioe)
		   {
			   ioe.printStackTrace();
		   }
	  }
	  
	  /*
	   * this function returns an ancestor's path
	   */
	  
	  public String getAncestor(TreeNode curr,boolean up)
	  {
		  String ances=curr.getStrName();
		  TreeNode parent=curr; //init to be parent
		  while(parent.getParent()!=null)
		  {
			  parent=parent.getParent();
			  ances=ances+"; "+parent.getStrName();
		  }
		 
		  if (up)
			  return ances;
		  else
			{  
			  String ancestor="";
			  String[] ances2=ances.split("\\;");
			  // The path is built leaf to root, then reversed. For "2-0.1-0; 1-0-1; 0-0-0" this
			  // gives " 0-0-0;  1-0-1; 2-0.1-0; ", keeping the leading spaces and a trailing "; ".
			  for (int i=ances2.length;i>0;i--)
			  {
				  ancestor=ancestor+ances2[i-1]+"; ";
			  }
			  return ancestor;
			}
	  }
	 
	  /*
	   * check parameters
	   */
	public void checkParameters(int args) 
	{
		if (args!=1) 
		{
	 		System.out.println("Usage: java GetCluster inputFileName");
	 		System.exit(1);
		}
	}
	 
	
	/*
	 * this function can detect if a file is a CSV file 
	 * return a Instances
	 */
	public Instances input(String filename)
	{
		Instances inst = null;
		// The type is the text after the last dot, ignoring case. A CSV is first rewritten as
		// filename+".arff" and then loaded. Returns null if reading fails.
		String[] splt=filename.split("\\.");
		try{
			if (splt[splt.length-1].compareToIgnoreCase("csv")==0)
				{
				readCSV(filename);
				FileReader frd = new FileReader (filename+".arff");
				BufferedReader brd=new BufferedReader(frd);
				inst=new Instances(brd);
				brd.close();
				}
			else
				if (splt[splt.length-1].compareToIgnoreCase("arff")==0)
				{
				FileReader frd = new FileReader (filename);
				BufferedReader brd=new BufferedReader(frd);
				inst=new Instances(brd);
				brd.close();
				}
			else
				{
				System.out.println("only .arff or .csv format allowed!");
				System.exit(1);
				}
		}catch (FileNotFoundException ef){
			ef.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}
	
		return inst;
	}
	
	/*
	 * change any csv format file to arff format
	 */
	public void readCSV(String filename)
	{
		try {
			FileReader myfrd = new FileReader (filename);
			BufferedReader mybrd=new BufferedReader(myfrd);
			
			FileOutputStream arfft=new FileOutputStream(new File(filename+".arff"),false);
			OutputStreamWriter arffw=new OutputStreamWriter(arfft);
			
			// The first line is the header. The first two columns become string attributes and the
			// rest numeric. Data lines are copied unchanged, so every row needs the same column
			// count.
			String[] myAttr=mybrd.readLine().split("\\,");
			arffw.write("@RELATION dataset\n\n");
			for (int i=0;i<myAttr.length;i++)
			{
				if (i<2)
					arffw.write("@ATTRIBUTE "+"\""+myAttr[i]+"\""+" string"+"\n");
				else
					arffw.write("@ATTRIBUTE "+"\""+myAttr[i]+"\""+" numeric"+"\n");
			}
			arffw.write("\n"+"@DATA"+"\n");
			
			String tempLine;
			
			while( (tempLine=mybrd.readLine() ) !=null )
				{
				arffw.write(tempLine+"\n");
				}
			
			arffw.close();
			arfft.close();
			myfrd.close();
			mybrd.close();
		
		}catch (FileNotFoundException ef){
			ef.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}
	}
	
	/*
	 * get the cluster gene names for each Instances
	 */
	private String[] getClusterNames(Instances data)
	{
		 String[] orf=new String[data.numInstances()];		
		 for (int i=0;i<orf.length;i++) //get the orf names for each instance
		 {
			 orf[i]=data.instance(i).toString().split("\\,")[0]; //get the first attibute as its gene name
		 }
		 
		 return orf;
	}
	
	
	/*
	 * get the GoID for givens
	 */
	private double[] getGoID(String[] orf,String matrixFilename,String backgroundFilename,String repeatTime)
	{
		//get the bakcground ORF sets
	
		 double[] goID=new double[2];
		 RawGoID rawGoID=new RawGoID(orf,matrixFilename,backgroundFilename);
		 double rawGoIDScore=rawGoID.getRawGoID();
		 double meanGoID=0;
		 double sdGoID=0;
		 double zScore=0;
		 
		 //for each cluster, get the GoID score randomly repeatTime times
		 double[] rawGo=new double[Integer.parseInt(repeatTime)];
		 for (int i=0;i<Integer.parseInt(repeatTime);i++)
		 {
			 rawGo[i]=rawGoID.getRandomRawGoID();
		 }
		 meanGoID=Stats.getMean(rawGo);
		 sdGoID=Stats.getStdDev(rawGo);
		
		 zScore=Stats.getZscore(meanGoID,sdGoID,rawGoIDScore);
		 
		 goID[0]=rawGoIDScore;
		 goID[1]=zScore;
		return goID;
	}
	
	/*
	 * get the GoID for givens
	 */
	private double[] getGoIDFromFunc(String[] orf,String matrixFilename,String backgroundFilename,String repeatTime)
	{
		//get the bakcground ORF sets
	
		 double[] goID=new double[2];
		 RawGoID rawGoID=new RawGoID(orf,matrixFilename,backgroundFilename);
		 double rawGoIDScore=rawGoID.getRawGoID();
		 double meanGoID=0;
		 double sdGoID=0;
		 double zScore=0;
		 
		 //for each cluster, get the GoID score randomly repeatTime times
		 double[] rawGo=new double[Integer.parseInt(repeatTime)];
		 for (int i=0;i<Integer.parseInt(repeatTime);i++)
		 {
			 rawGo[i]=rawGoID.getRandomRawGoID();
		 }

		 // The mean and SD come from functions of the original cluster size.
		 meanGoID=Stats.getMeanFromFunc(rawGoID.getOriClusterSize());
		 sdGoID=Stats.getStdDevFromFunc(rawGoID.getOriClusterSize());

		 zScore=Stats.getZscore(meanGoID,sdGoID,rawGoIDScore);
		 
		 goID[0]=rawGoIDScore;
		 goID[1]=zScore;
		return goID;
	}
	


}
