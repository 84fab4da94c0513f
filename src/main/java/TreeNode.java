import weka.core.Instances;

/*
 * this class is a node of the cluster tree: its name, the log-likelihood it was
 * given, its data and its parent (null at the root)
 */
public class TreeNode
{
	private String strName;
	private double logLikelihood;
	private Instances data;
	private TreeNode parent;
	
	/*
	 * constructor
	 */
	public TreeNode(String strName,double logLikelihood,Instances data,TreeNode parent)
	{
		this.strName=strName;
		this.logLikelihood=logLikelihood;
		this.data=data;
		this.parent=parent;
	}
	
	public String getStrName()
	{
		return strName;
	}
	
	public Instances getData()
	{
		return data;
	}
	
	public TreeNode getParent()
	{
		return parent;
	}
}
