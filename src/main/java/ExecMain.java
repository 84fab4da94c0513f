/*
 * Reads the data file given as the first argument, makes it the root node of a cluster tree, and
 * calls GetClusters.clustering to split it recursively. Between the root's opening and closing
 * tags in tree.xml, clustering writes the nested branch and leaf elements. It also fills two row
 * lists, which are then saved as the final-table and summary CSV files named after the input.
 * Exactly five arguments are required.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import weka.core.Instances;

/*
 * this class is the main class for hierarchical clustering
 */
public class ExecMain {

	//java  ExecMain rosetta1-myrnaSig.csv yeastGoClss.txt yeastBackground-includedInt.txt 10 true
     public static void main (String[] args) 
    {
    	 try{
    		 
    	 //check program arguemnts
    	checkParameters(args.length);  	
    	
		//get cluster input for later use
		GetClusters  hiClu=new GetClusters();
		Instances instances=hiClu.input(args[0]);
		
		// Only the text "true", in any case, gives true and selects getGoID; any other value
		// selects getGoIDFromFunc.
		boolean goFromFile=Boolean.parseBoolean(args[4]);

		//the folling are all file names
		String WholeTreeFileName=args[0]+"-WholeTree.txt";
		String finalTbName=args[0]+"-finalTable.csv";
		String summaryTbName=args[0]+"-summary.csv";

		//hierarchical clustering
	    int branchNo=1; //for naming the decendant nodes
		 String instancesID="0";
		
		// With branchNo 1 the root name is "0-0-0".
		String rootName=(branchNo-1)+"-"+instancesID+"-0";
	    hiClu.printRootName(WholeTreeFileName,rootName);
		TreeNode root;
		
		
		Vector finalTb=new Vector();
		Vector summaryTb=new Vector();
		// The header row goes in first, so the data rows added later by clustering come after it.
		finalTb.addElement(hiClu.printTableHead(instances));
		root=new TreeNode(rootName,0,instances,null);
		
		OutputStreamWriter wholeTree = new 
			OutputStreamWriter(new 
        			FileOutputStream(new File("tree.xml"), true));
		wholeTree.write(" <tree>\n" +
				" <declarations> \n"+
				" <attributeDecl name=\"name\" type=\"String\"/>\n"+
				" </declarations>\n");
		wholeTree.write(" <branch>\n" +
				"  <attribute name=\"name\" value=\"root\"/>\n");
		wholeTree.flush();
		// Must run after the root branch tag is written and before it is closed.
		hiClu.clustering(root,branchNo,instancesID,finalTb,summaryTb,WholeTreeFileName,wholeTree,args[1],args[2],args[3],goFromFile);
		wholeTree.write(" </branch>\n");
		wholeTree.write("</tree>\n");
		wholeTree.close();
		
		hiClu.printVector(finalTb,finalTbName);
		hiClu.printVector(summaryTb,summaryTbName);
		
    	 }
    	 catch(Exception e)
    	 {
    		 e.printStackTrace();
    		 System.exit(1);
    	 }
	}
     private static void checkParameters(int n) 
     {
      	if (n!=5) 
      	{
      		 System.out.println("Usage: java  ExecMain clusterFileName GoMatrixFilename backGroundFilename repeatTime true|false");
      	 	System.exit(1);
    	}
     }	
}
