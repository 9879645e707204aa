package hec.model;

import hec.client.ClientApp;
import hec.csinterface.RmiDataList;
import hec.fdajni.FdaStream;
import hec.fdajni.model.FdaStreamDataList;
import hec.lang.DataObjectReference;
import hec.lang.LongContainer;
import hec.map.MapIdentifier;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.lb;
import hec.map.streamAlignment.StreamAlignmentDrwPro;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.map.streamAlignment.StreamAlignmentProps;
import hec.map.tb;
import hec.map.zb;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Stream elements, nodes and junctions are kept in three tables keyed by LongContainer id. Most
 * lookups scan a whole table, and their results depend on the table's enumeration order.
 */
public class StreamAlignmentDataList extends DefaultDataList implements StreamAlignmentIfc , DataList, tb
{
	Hashtable		_nodeList = new Hashtable();
	Hashtable		_lineList = new Hashtable();
	Hashtable		_juncList = new Hashtable();

	StreamAlignmentProps _drawProp;
	
	long	_nextLineIndex = 0;
	long	_nextNodeIndex = 0;
	long	_nextJuncIndex = 0;
	LongContainer	_lc = new LongContainer();
	
	//- these get initialized when the first default line is created
	WorldRect	_extents = null;
	WorldPt		_defaultPt = new WorldPt();



	
	/**
	   Construct a new stream alignment list for the given remote list and container.
	 */
	public StreamAlignmentDataList( RmiDataList rmiDataList, 
		DataListContainer dataListContainer,
		String className )
	{
		super( rmiDataList, dataListContainer, className);
		_drawProp = StreamAlignmentDrwPro.getInstance();
		
		//- the stream elements share the super class object table
		_lineList = _objects; 
	}

	/**
	 * This does a depth first search downstream from each given node, following
	 * the outflowing stream segments at junctions.
	 *
	 * Returns the segments in the vector (they contain references to the streamElement objects)
	 * that lie between the given nodes.
	 * The nodes need to be connected but don't have to be pre-ordered.
	 * 
	 * It fills nodeIndexes with one value per input node: 1 for a node
	 * from which another input node was reached downstream, 0 otherwise.
	 *
	 * Returns null if the nodes form a closed pool; else it returns 
	 * an error message.
	 */
	public String getStreamSegmentsByNodes(Vector nodes, Vector nodeIndexes, Vector segments )
	{
		if (nodes == null || nodeIndexes == null || segments == null)
		{
			return "Input vectors are null";
		}

		if (nodes.size() < 2)
		{
			return "Must specify at least two nodes";
		}

		segments.removeAllElements();
	
		//- elements are StreamSegment, segments we just went through to get here.
		Vector timeLocalTrail = new Vector();

		//- stack of rivers to walk through
		Stack rivers = new Stack();

		
		Vector junctionElements = new Vector();

		int nodeCount	= nodes.size();
		int		indexState[] = new int[ nodeCount ];
		for (int i=0; i < nodeCount; i++)
		{
			//- mark every node as not yet visited
			indexState[i] = Integer.MIN_VALUE;
		}
		
		boolean		visitedState[] = new boolean[ nodeCount ];
		for (int i=0; i < nodeCount; i++)
		{
			visitedState[i] = false;
		}

		//- walk through the nodes
		for(int i=0; i < nodeCount; i++)
		{
			//-----------------------------
			//- find the next unvisited node 
			if (indexState[i] != Integer.MIN_VALUE)
			{

				//- was visited from another node in a previous leg
				continue;
			}
			
			//-------------------------------------------------
			Node node = (Node) nodes.elementAt(i);
			// 0 marks a node that has been started from but has not yet reached another input
			// node. Integer.MIN_VALUE still means the node has not been touched.
			indexState[i] = 0;
			
			//-------------------------------------------------------------
			//- do depth first search using rivers as a stack to hold rivers
			//- that need to be walked through
			
			timeLocalTrail.removeAllElements();
			rivers.removeAllElements();
			
			StreamSegment topRiver = new StreamSegment();
			topRiver.streamIndex = node.getStreamIndex();
			topRiver.upstreamStation = node.getStreamStation();
			topRiver.downstreamCoord = 0;
		
			// If the node's stream index matches no reach, nothing is pushed. The node then stays
			// unvisited, and the final check fails unless another node's walk reaches it.
			StreamElement streamElement = getReach(node.getStreamIndex() );
			topRiver.element = streamElement;
			
			//- only walk the stream if it exists
			if (streamElement != null)
			{
				rivers.push(topRiver);
			}
		
			while( !rivers.isEmpty() )
			{
				StreamSegment riverJunction = (StreamSegment) rivers.pop();
							
				// NEGATIVE_INFINITY means there is no station to convert. In that case the segment
				// keeps whatever upstreamCoord it already carried.
				if (riverJunction.upstreamStation != Double.NEGATIVE_INFINITY)
				{
					//- only get coord if we have a valid one.
					riverJunction.upstreamCoord 
						= riverJunction.element.getCoordByStation( riverJunction.upstreamStation );
				}
			
				//- keep track of the streamSegments were going through so they can be added as a group if we
				//- reach another node
				timeLocalTrail.addElement( riverJunction );
			
			
			
				//---------------------------------------------
				//- see if another node lies downstream on this river
				boolean riverIsClosed = false;
				for (int j=0; j < nodeCount; j++)
				{
					Node tempNode = (Node) nodes.elementAt(j);
					if ( tempNode != node && tempNode != null)
					{
					
						if( tempNode.getStreamIndex() == riverJunction.streamIndex)
						{
							double coord = riverJunction.element.getCoordByStation( tempNode.getStreamStation() );
				
							// A smaller stream coordinate means farther downstream, so this only
							// matches another input node that lies below where this segment was
							// entered. Reaches built by createReach use coordinate 1 upstream and
							// 0 downstream.
							if (coord < riverJunction.upstreamCoord )
							{
								riverIsClosed = true;
								
								//- mark the two nodes as visited
								indexState[i]		= 1;
								visitedState[i] = true;
								// Moving the reached node off Integer.MIN_VALUE makes the outer
								// loop skip it as a start. The value stays 0 unless a later leg
								// starting from it reaches a further node.
								indexState[j]		= 0;
								visitedState[j]	= true;
								
								riverJunction.downstreamStation = tempNode.getStreamStation();
								riverJunction.downstreamCoord = coord;
								
								// append our trail of streamsegments
								for( int k = 0; k < timeLocalTrail.size(); k++ )
								{
									StreamSegment tempj = (StreamSegment)timeLocalTrail.elementAt(k);
									// Trails from different start nodes can share segments, so
									// each segment is added to the result only once.
									if( !segments.contains(tempj ) )
									{
										segments.addElement(tempj);
									}
								}
								
								
								//- clear out our local trail for the next node search loop
								timeLocalTrail.removeAllElements();
								// Only the first matching node, in the order of nodes, closes this
								// segment, not the nearest one. The trail is cleared so the next
								// closing node adds only the segments walked after this one.
								break;
							}
						
						
						}
					}
				}
				
				
				//---------------------------------------------------------------------------
				//- push the outflowing segments of the junctions along this segment
				Vector streamNodes = riverJunction.element.getNodeVector();
				boolean needConnectedPoolError = true;
				for (int j=0; j < streamNodes.size(); j++)
				{
					StreamNode tempNode = (StreamNode) streamNodes.elementAt(j);
					
					double tempCoord = tempNode.getStreamCoord();
					//- dont go back upstream, don't go past downstreamCoord
					if (tempCoord >= riverJunction.upstreamCoord)
					{
						continue;
					}
					// On a closed segment, junctions below the closing node are not followed, so
					// the walk stops at that node.
					if (riverIsClosed && (tempCoord < riverJunction.downstreamCoord) )
					{
						continue;
					}

					StreamJunction j2 = tempNode.getJunction();
					if (j2 == null)
					{
						continue;
					}

					junctionElements.removeAllElements();
					j2.getOutflowingStreamSegments( junctionElements );
					for( int k=0; k < junctionElements.size(); k++)
					{
						StreamSegment segment = (StreamSegment ) junctionElements.elementAt(k);
						// The junction also lists this same stream as an outflow. Pushing it again
						// would walk the same segment a second time.
						if( segment.streamIndex == riverJunction.streamIndex)
						{
							// don't go back up stream !!!!
							continue;
						}
					
						rivers.push( segment );
						needConnectedPoolError = false;
					}
				}
				
				// A segment that neither reaches an input node nor branches downstream is a dead
				// end. The method returns the error at once, and nodeIndexes is left untouched.
				if (needConnectedPoolError && !riverIsClosed)
				{
						return "The set of outflow locations does not form a closed pool, please try again.";
				}
				
			} //- while rivers is empty
					
			
		} //- for each node

		// nodeIndexes is filled only when the walk did not hit a dead end. It is filled in the
		// same order as nodes, one entry per node.
		nodeIndexes.removeAllElements();
		for (int i=0; i < indexState.length; i++)
		{
			nodeIndexes.addElement( new Integer( indexState[i] ));		
		}

		
		//- for a connected pool every node should be visited
		for (int i=0; i < visitedState.length; i++)
		{
			if ( visitedState[i] == false )
			{
				return "The set of inflow and outflow locations does not form a closed pool, please try again.";
			}
		}
				
		
		
		return null;
	}
    
	
	/**
	 * Gets the objects from the remote list and calls addDataObject( object ) for each,
	 * which stores it in the correct list by the object's class.
	 * Then calls syncDataLists to synchronize the stream objects with the fda streams.
	 */
	public boolean init()
	{
		// A RemoteException leaves _initd false, so a later call tries the load again.
		if (_initd)
		{
			return true;
		}

		try {
		DataObject objects[] = (DataObject[])_rmiDataList.getObjects();
		_shown = _rmiDataList.isShown();

		if (objects != null)
		{
			for (int i=0; i < objects.length; i++)
			{
				addDataObject( objects[i] );
			}
		}
		} catch (RemoteException e) {
		  System.out.println("DefaultDataList.init: remoteException getting my list of objects " + e);
		  return false;
		}
		
		// Runs only after every object is stored, because it compares this list's objects with the
		// fda stream list.
		syncDataLists("hec.fdajni.FdaStream", "sia");

		_initd = true;
		return true;
	}


	/**
		Set the object's alignment and then add it to the list
		for its class (elements, nodes or junctions).
	 */
	public boolean addDataObject(DataObject o)
	{
		if (o == null)
		{
			return false;
		}
		
		// _objectsArray is cleared whenever a table may change.
		_objectsArray = null;
		
		boolean		ok = false;	

		if( o instanceof StreamElement  )
		{
			StreamElement lc = (StreamElement )o;
			lc.setAlignment(this);

			ok= addDataObject( o, _lineList );
		}
		else if( o instanceof StreamNode  )
		{
			StreamNode nc  = (StreamNode )o;
			nc.setAlignment(this);	

			ok= addDataObject( o, _nodeList );
		}
		else if( o instanceof StreamJunction  )
		{
			StreamJunction jc  = (StreamJunction )o;
			jc.setAlignment(this);	

			ok= addDataObject( o, _juncList );
		}

		// Objects of any other class are neither stored nor given this alignment, and the result
		// is false.
		return ok;
	}

	public boolean addDataObject(DataObject o, Hashtable list)
	{
		if (o == null)
		{
			return false;
		}
		
		_objectsArray = null;

		// Keys are LongContainer ids. Later lookups reuse a different container holding the same
		// id, so matching depends on LongContainer comparing by value.
		long id = o.getId();
		LongContainer lc = new LongContainer(id);
		// The data list is set before the duplicate check, so a rejected duplicate still refers to
		// this list.
		o.setDataList( this );			

		if ( list.get ( lc ) != null)
		{
			System.out.println( this.getClass() + "addDataObject(): error duplicate id " + id + " for " + o.getClass() );
			return false;
		}

		list.put( lc, o );

		return true;			
	}

	/**
	 * convenience methods with easier typing.
	 */
	public Vector getElementVector()
	{
		return hashToVector( _lineList );
	}

	/**
	 * convenience methods with easier typing.
	 */
	public Vector getNodeVector()
	{
		return hashToVector( _nodeList );
	}

	public StreamAlignmentProps getDrawProp()
	{
		return _drawProp;
	}

	/**
	 * convenience methods with easier typing.
	 */
	public Vector getJunctionVector()
	{
		return hashToVector( _juncList );
	}

	/**
		Creates a new stream element; this implementation returns null.
	*/
	public StreamElement newStreamElement()
	{
		return null;
	}		

	/**
		Creates a new StreamNode for the reach; this implementation returns null.
	*/
	public StreamNode newStreamNode(StreamElement reach)
	{
		return null;
	}		

	/**
		Creates a new StreamJunction; this implementation returns null.
	*/
	public StreamJunction newStreamJunction()
	{
		return null;
	}		
	
	/**
		Does nothing here.
	*/
	public void deleteStreamNode(StreamNode node)
	{
		
	}		

	
	/**
	 * Returns the nearest reach to the coordInfo 
	 * It returns the signed offset/error in signedError[0].
	 */
	public StreamElement findNearestReach(WorldPt coordInfo, WorldPt closest, double signedError[] )
	{
		StreamElement nearest = null;
		
		signedError[0] = Double.MAX_VALUE;
		WorldPt		tempPt = new WorldPt();

		Enumeration iter = _lineList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamElement  )
			{
				StreamElement r = (StreamElement) o;
				
				double error = r.getLine().getNearestLocationSigned( coordInfo, tempPt );
				// Reaches are ranked by the size of the offset, but signedError[0] keeps its sign.
				// With no reaches the result is null, signedError[0] stays Double.MAX_VALUE and
				// closest is left unchanged.
				if( 
				   (nearest == null) 
				|| 
				(Math.abs(error) < Math.abs(signedError[0]))
				)
				{
					nearest = r;
					signedError[0] = error;
					closest.init( tempPt );

				}
			}
		}

		return nearest;
	}

	/**
	 * Returns the nearest reach to the coordInfo 
	 */
	public StreamElement findNearestReach(WorldPt coordInfo, WorldPt closest )
	{
		StreamElement nearest = null;
		
		double error = Double.MAX_VALUE;
		WorldPt		tempPt = new WorldPt();

		Enumeration iter = _lineList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamElement  )
			{
				StreamElement r = (StreamElement) o;
				
				double tempError = r.getLine().getNearestLocation( coordInfo, tempPt );
				if( 
				   (nearest == null) 
				|| 
				(tempError < error)
				)
				{
					nearest = r;
					error = tempError;
					closest.init( tempPt );

				}
			}
		}

		return nearest;
	}


	public StreamElement findReach( WorldPt pt, double tolerance ) 
	{	
		Enumeration iter = _lineList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamElement  )
			{
				StreamElement re = (StreamElement) o;				

				if ( re.getLine().nearPt( pt, tolerance) )
				{
					return re;
				}
			}
		}	
			
		return null;
	}

			
	/**
		Return the reach that best matches the given point.
		If the seed is near the point it is returned; otherwise this is the
		near reach with the highest coordinate at the point.
	*/ 
	public StreamElement findReach( WorldPt pt, double tolerance, StreamElement seed ) 
	{	
		double  coord = 0;
		StreamElement re = null;
		int count = _lineList.size();
				
		Enumeration iter = _lineList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamElement  )
			{
				StreamElement r = (StreamElement) o;
				
				if ( r.getLine().nearPt( pt, tolerance) )
				{
					// The seed wins only if it is itself near the point. Otherwise the near reach
					// with the highest coordinate at the point wins, and on a tie the first one
					// met in table order is kept.
					if (seed != null)
					{
						//- we found the right guy
						if( r == seed )
						{
							return r;
						}
					}
									
					//- if no seed or the seed didn't match then check them all
					double tempCoord = r.getCoordByLocation( pt );
					if( re == null )
					{
						re = r;
						coord = tempCoord;
						
					}
					else if( tempCoord > coord)
					{
						re = r;
						coord = tempCoord;
					}
					 
				}
			}
		}
		
		return re;
	}


	/**
	 * Return reach that has given name.
	 */

	public StreamElement findReach( String pt ) 
	{	
		Enumeration iter = _lineList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamElement  )
			{
				StreamElement re = (StreamElement) o;				
				if( re.getName().equals( pt ) )
				{
					return re;
				}
			}
		}

		return null;
	}

			
	//- finds the object with given index, if it exists
	public StreamElement findReach(int index)
	{
		Enumeration iter = _lineList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamElement  )
			{
				StreamElement re = (StreamElement) o;				
				if( re.getIndex() == index)
				{
					return re;
				}
			}
		}

		return null;
	}
	
	/**
	 * Not supported here; always returns false.
	 */
	public boolean deleteAll()
	{
		return false;
	}
	
	
	/**
	 * Not supported here; always returns false.
	 */
	public boolean deleteReach(String name)
	{
		return false;
	}

	/**
	 * Not supported here; always returns false.
	 */
	public boolean removeReachFromJunction(String name, boolean upstream)
	{
			return false;
	}

	public StreamElement getReach(int index)
	{
		Enumeration iter = _lineList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamElement  )
			{
				StreamElement re = (StreamElement) o;				
				if( re.getIndex() == index)
				{
					return re;
				}
			}
		}

		return null;
	}
		
	public StreamJunction getJunction(int index)
	{
		Enumeration iter = _juncList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamJunction  )
			{
				StreamJunction r = (StreamJunction) o;				
				if( r.getIndex() == index)
				{
					return r;
				}
			}
		}

		return null;
	}

	public StreamNode getNode(int index)
	{
		Enumeration iter = _nodeList.elements();
		
		while( iter.hasMoreElements() )
		{
			Object o = iter.nextElement();

			if( o == null )
			{
				continue;
			}
			
			if( o instanceof StreamNode  )
			{
				StreamNode r = (StreamNode) o;				
				if( r.getIndex()== index)
				{
					return r;
				}
			}
		}

		return null;
	}


	/**
		Not supported here; always returns null.
	 */
	public StreamElement createReach( String defName, String defDescription, boolean syncWithUser )
	{
		return null;
	}			


	/**
		Creates a reach on a default line with the given name and description.
	 */
	public StreamElement createReach( String defName, String defDescription)
	{
		StreamElement reach = createReach(defaultReachLine(), 5, false);
		reach.setName(defName);
		reach.setDescription(defDescription);
		return reach;
	}			

	public StreamElement createReach( StreamPolyLine l, double tolerance)
	{									
		return createReach(l, tolerance, true);
	}
	
	public StreamElement createReach( StreamPolyLine l, double tolerance, boolean syncWithUser)
	{									
		if (l == null)
		{
			return null;
		}
		
		//- create the reach
		StreamElement reach = newStreamElement();

		reach.setLine(l);

		//------------------------
		//- handle upstream node
							
		//-----------------------
		//- get our upstream and create node
		StreamNode u = newStreamNode( reach );
		
		if (u == null)
		{
				return null;
		}	
		
		// Upstream is coordinate 1 and downstream is 0. getStreamSegmentsByNodes and
		// findDownstreamNode/findUpstreamNode depend on coordinates falling in the downstream
		// direction.
		u.setStreamCoord( 1 );
		reach.addNode( u );
		
		//------------------------
		//- handle downstream node
							
		//-----------------------
		//- get our downstream and create node
		StreamNode d = newStreamNode( reach );
		if (d == null)
		{
			return null;
		}	
		
		d.setStreamCoord( 0 );
		reach.addNode( d );
		
		//------------------------------------------------------------------
		//- see if there are nodes near the end points to connect to
		
		//- create rects to search with
		WorldPt pt = u.getLocation();
		// Each box spans tolerance on every side of the end point. For example, tolerance 5 at
		// e=100, n=200 covers e 95 to 105 and n 195 to 205.
		WorldRect box = new WorldRect( pt.e - tolerance, pt.n + tolerance,
									  pt.e + tolerance, pt.n - tolerance );
		WorldPt downPt = d.getLocation();
		WorldRect downBox = new WorldRect( downPt.e - tolerance, downPt.n + tolerance,
									  downPt.e + tolerance, downPt.n - tolerance );
		
		StreamNode n = null;
		
		
		//- iterate over all the nodes and see if any of them are within the boxes
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}
			
			//- skip the nodes we just created
			if ( n == u || n == d)
			{
				continue;
			}
			
			//- is the upstream point within a tolerance of another node
			if ( box.contains( n.getLocation() ) )
			{											

				//- see if that node has a junction already
				StreamJunction j = n.getJunction();
				if (j == null)
				{
					//- need to create a junction
					j = newStreamJunction();
					//- add one side to the junction
					j.addNode( n );
				}

				//- attach the new node to this junction
				j.addNode( u );
				// A node near both ends is joined only to the upstream end. Every node inside a
				// box is joined, not just the first one found.
				continue;
			}
			
			//- is the downstream point within a tolerance of another node
			if ( downBox.contains( n.getLocation() ) )
			{											

				//- see if that node has a junction already
				StreamJunction j = n.getJunction();
				if (j == null)
				{
					//- need to create a junction
					j = newStreamJunction();
					//- add one side to the junction
					j.addNode( n );
				}

				//- attach the new node to this junction
				j.addNode( d );
			}
			
		} //- for each node
		
		
		//-------------------------------------------------------------------
		//- we need to make sure that it is not too close to another reach and if
		//- so then we need to make a junction there
		//- if the down stream node doesn't have a junction
		WorldPt nearPt = new WorldPt();
		// Only the downstream end is tested against other reach lines, and only when no node
		// junction was made for it. The first reach within tolerance gets the new node, and the
		// loop stops there.
		if ( d.getJunction() == null )
		{
			iter = _lineList.elements();
			
			while (iter.hasMoreElements())
			{
				StreamElement r =  (StreamElement) iter.nextElement();
				
				//- ah hem, find somebody close
				if (r == null || r == reach)
				{
					continue;
				}
				
				
				//- get the nearest point and it's coordinate
				if ( r.getLine().getNearestLocation( d.getLocation(), nearPt ) <= tolerance )
				{
					//- need to create a new node to represent the junction with 
					//- an up stream reach
					
					double coord = r.getLine().getCoordAtLocation( nearPt );
					// NEGATIVE_INFINITY means no coordinate was found on that reach, so the search
					// moves on to the next reach.
					if (coord != Double.NEGATIVE_INFINITY )
					{
						//- create our new node on the other reach
						StreamNode n3 = newStreamNode( r );
						n3.setStreamCoord( coord );
						r.addNode( n3 );
						
						//- make a junction that conects the down stream to the new one
						StreamJunction j = newStreamJunction();

						j.addNode( n3 );
						j.addNode( d );
						j.updateLocation();

						//- break out of for loop
						break;
					}
				}
			}
		}
		

		// This call also marks the fda stream list as modified, see setModified.
		setModified(true);
		
		if (syncWithUser)
		{
			FdaStream fdaStream
			= new FdaStream(reach.getName(), reach.getDescription() );
			System.out.println("createReach: name " + fdaStream.getName() + " description " + fdaStream.getDescription() );
		}
		
		return reach;
	}			
		
	/**
	 * Connects the upstream and downstream nodes of the reach to nearby
	 * nodes or reaches within the tolerance, see connectNode().
	 */
	public void connectReach(StreamElement r, double tolerance)
	{
		if (r == null)
		{
			return;
		}
		
		StreamNode node = r.getUpstreamNode();
		
		connectNode( r, node, tolerance );

		node = r.getDownstreamNode();
		
		connectNode( r, node, tolerance );
	}

	
	/**
	   Does nothing here.
	 */
	public void connectAlignment(double tolerance)
	{

	}	

	/**
	 * If the given node has no junction and lies within the tolerance of
	 * another reach's node or of another reach's line, then they're connected
	 * by a junction.
	 */
	public boolean connectNode(StreamElement r, StreamNode node, double tolerance)
	{
		if ( r == null || node == null)
		{
			return false;
		}
		
		// A node that already has a junction is left as is, and the method returns false.
		if ( node.getJunction() != null )
		{
			return false;
		}
		
		WorldPt pt = node.getLocation();
		
		//- create a box to search with
		WorldRect box = new WorldRect( pt.e - tolerance, pt.n + tolerance,
									  pt.e + tolerance, pt.n - tolerance );
		
		//- have no node
		StreamNode n = null;
		
		//- iterate over all the nodes and see if any of them are withing the box
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}
			
			// Nodes on the same reach are never joined to this node.
			if( n.getStream() == r )
			{		
				continue;
			}

			//- is the new point within a tolerance of another node
			if ( box.contains( n.getLocation() ) )
			{
				//- see if that node has a junction already
				StreamJunction j = n.getJunction();
				if (j == null)
				{
					//- need to create a junction
					j = newStreamJunction();
					//- add one side to the junction
					j.addNode( n );
				}

				
				//-------------------------
				//- attach us, new node to this junction
				
				j.addNode( node );
				
				//- success - added to exiting junction
				return true;
			}
			
		} //- for each node
		
		//-------------------------------------------------------------------
		//- see if we are sitting on top of another stream worthy of a junction
			
		WorldPt nearPt = new WorldPt();
		Enumeration iter2 = _lineList.elements();

		while (iter2.hasMoreElements())
		{
			StreamElement r2 =  (StreamElement) iter2.nextElement();			
			
			//- ah hem, find somebody close
			if (r2 == null || r2 == r)
			{
				continue;
			}

			//- get the nearest point and it's coordinate
			if ( r2.getLine().getNearestLocation( node.getLocation(), nearPt ) <= tolerance )
			{
				//- need to create a new node to represent the junction with 
				//- an up stream reach
				
				double coord = r2.getLine().getCoordAtLocation( nearPt );
				if (coord != Double.NEGATIVE_INFINITY )
				{
					//- create our new node on the other reach
					StreamNode n3 = newStreamNode( r2 );
					n3.setStreamCoord( coord );
					r2.addNode( n3 );
					
					//- make a junction that conects the down stream to the new one
					StreamJunction j = newStreamJunction();
					j.addNode( n3 );
					j.addNode( node );

					//- success,  one more junction was added
					return true;

				}
			}
		}
		
		//- failure - did not find one to add
		return false;
	}	
	
	
	/**
	  Does nothing.
	*/
	public void unload()
	{

	}

	public void load()  throws IOException
	{
		// load ignores a false result from init.
		if( ! hasBeenInitd() )
		{
			init();
		}
	}

	public void setMapIdentifier(MapIdentifier map)
	{

	}
	
	public MapIdentifier getMapIdentifier()
	{
		return new MapIdentifier();
	}
	
	public void setExtent(WorldRect r)
	{
	}

	public WorldRect getExtent()
	{
		return new WorldRect();
	}

	
	/**
	 * Clears the cached location of every node and updates the location of every junction.
	 */
	public void updateJunctionLocations()
	{
		// Node caches are cleared in this pass, before any junction is updated in the pass below.
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 StreamNode n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}
			
			//- force cache to be updated
			n.setLocation(null);
		}
		
		
		iter = _juncList.elements();
		while (iter.hasMoreElements())
		{
			 StreamJunction j = (StreamJunction ) iter.nextElement();
			
			//- oops !!!!?
			if( j == null )
			{
				continue;
			}
			
			//- force cache to be updated
			j.updateLocation();
		}
	}

	
	
	/**
	 * Returns the node that is within the tolerance,
	 * it returns the first that it finds.

	 */
	public StreamNode findStreamNode(WorldPt coord, double tolerance)
	{
		//- create a box to search with
		WorldRect box = new WorldRect( coord, tolerance );
				
		//- iterate over all the nodes and see if any of them are withing the box
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 StreamNode n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}
			
			//- is the new point within a tolerance of another node
			if ( box.contains( n.getLocation() ) )
			{
				return n;
			}
			
		} //- for each node
		
		return null;

	}

	/**
	 * Returns the junction of the first node of the reach that is within the tolerance
	 * and has a junction.
	 */
	public StreamJunction findStreamJunction(StreamElement reach, WorldPt coord, double tolerance)
	{
		//- create a box to search with
		WorldRect box = new WorldRect( coord, tolerance );
				
		//- iterate over all the nodes and see if any of them are withing the box
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 StreamNode n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}
			
			//- did you find one ?
			if ( n.getStream() != reach )
			{
				continue;
			}
			
			//- is the new point within a tolerance of another node
			if ( box.contains( n.getLocation() ) && n.getJunction() != null )
			{
				return n.getJunction();
			}
			
		} //- for each node
		
		return null;

	}

	/**
	 * Returns the node that is within the tolerance,
	 * it returns the first that it finds.

	 */
	public StreamNode findStreamNode(StreamElement reach, WorldPt coord, double tolerance)
	{
		//- create a box to search with
		WorldRect box = new WorldRect( coord, tolerance );
				
		//- iterate over all the nodes and see if any of them are withing the box
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 StreamNode n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}
			
			//- did you find one ?
			if ( n.getStream() != reach )
			{
				continue;
			}
			
			//- is the new point within a tolerance of another node
			if ( box.contains( n.getLocation() ) )
			{
				return n;
			}
			
		} //- for each node
		
		return null;

	}

	public StreamNode findNearestStreamNode(StreamElement reach, WorldPt coord)
	{	
		StreamNode nearestNode = null;
		double nearestDistance = Double.MAX_VALUE;
				
		//- iterate over all the nodes and see if any of them are 
		//- near and in the correct stream
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 StreamNode n = (StreamNode ) iter.nextElement();

			//- oops !!!!?
			if( n == null )
			{
				continue;
			}

			//- did you find one ?
			if ( n.getStream() != reach )
			{
				continue;
			}
			
			// Returns null when the reach has no nodes.
			if (nearestNode == null )
			{
				nearestNode = n;
				nearestDistance = coord.distToPoint( n.getLocation() );
				continue;
			}
			
			
			double distance = coord.distToPoint( n.getLocation() );
			if ( distance < nearestDistance )
			{
				nearestNode = n;
				nearestDistance = distance;
			}
			
		} //- for each node
		
		return nearestNode;
		
	}


	
	/**
	 * Given a coordinate it returns the next node downstream
	 */
	public StreamNode findDownstreamNode( StreamElement r, double coord)
	{
		StreamNode downstreamNode = null;
		double downstreamCoord;
		
		//- iterate over all the nodes and find the next node downstream from the guy
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 StreamNode n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}

			if( r  != n.getStream() )
			{
				continue;
			}	

			// Only nodes strictly below coord count, and the one with the largest such coordinate
			// wins. For example, with nodes at 0, 0.4 and 0.7 and coord 0.5, the result is the
			// node at 0.4. A node exactly at coord is never returned.
			if (! (n.getStreamCoord() < coord) )
			{
				continue;
			}

			if (downstreamNode == null)
			{
				downstreamNode = n;
				downstreamCoord = n.getStreamCoord();
				continue;
			}

			if (downstreamNode.getStreamCoord() < n.getStreamCoord() )
			{
				downstreamNode = n;
				downstreamCoord = n.getStreamCoord();
			}			
		} //- for each node
		
		return downstreamNode;
	}

	/**
	 * Given a coordinate it returns the next node upstream
	 */
	public StreamNode findUpstreamNode( StreamElement r, double coord)
	{
		StreamNode node = null;
		double famountCoord;
		
		//- iterate over all the nodes and find the next node upstream from the guy
		Enumeration iter = _nodeList.elements();
		while (iter.hasMoreElements())
		{
			 StreamNode n = (StreamNode ) iter.nextElement();
			
			//- oops !!!!?
			if( n == null )
			{
				continue;
			}

			if( r  != n.getStream() )
			{
				continue;
			}	

			// Only nodes strictly above coord count, and the one with the smallest such coordinate
			// wins. For example, with nodes at 0, 0.4 and 0.7 and coord 0.5, the result is the
			// node at 0.7.
			if (! (n.getStreamCoord() > coord) )
			{
				continue;
			}

			if (node == null)
			{
				node = n;
				famountCoord = n.getStreamCoord();
				continue;
			}

			if (node.getStreamCoord() > n.getStreamCoord() )
			{
				node = n;
				famountCoord = n.getStreamCoord();
			}			
		} //- for each node
		
		return node;
	}


	/**
	 * Converts the given hashtable to a vector, loading each object; see also getElementVector(), getNodeVector(), getJunctionVector()
	 */
	 public Vector hashToVector( Hashtable table )
	{
		Vector v = new Vector( table.size() );
			
		Enumeration iter = table.elements();
		
		while( iter.hasMoreElements() )
		{
			// Every value must be a DataObject. Hashtable holds no null values, and each object is
			// loaded before it is returned.
			DataObject o = (DataObject)iter.nextElement();
			o.loadData();
			v.addElement( o );
		}

		return v;
	}

	/**
	 * Returns the name of this list.
	 */	
	 public String getName()
	 {
	 	return "StreamAlignment";
	 }
		

	 /**
		Checks the objects in this list against the objects in the list
		for the given class name and key. Any of our objects without a
		loadable reference gets a new object created in the other list;
		other objects we have no reference to are reported.
	 */
	public void syncDataLists(String className, String dbkey)
	{
		System.out.println(this.getClass() + ".syncDataLists: with " + className );
		
		if (className == null || className.length() < 1)
		{
			return;
		}
		
		//- returns null if can't find list
		DataList list = _dataListContainer.getDataList( className, dbkey);
		if (list == null)
		{
			return;
		}
		
		DataObject otherObjects[] = list.getObjects();
		DataObject myObjects[] = getObjects();
		
		
		// Equal counts end the check without comparing any ids.
		if (otherObjects.length == myObjects.length)
		{
			return;
		}
		
		//- ids of their objects that we reference
		Vector ourObjects = null;
		
		ourObjects = new Vector( myObjects.length );
		
		for (int i=0; i < myObjects.length; i++)
		{
			DataObjectReference[] 
			objRefs = myObjects[i].getObjectReferences();
			
			// Only the first reference is tested for loading. When it fails, an object with our
			// name and description is created in the other list, and a reference to it is attached
			// to our object.
			if ( (objRefs == null) || (objRefs.length < 1) || !objRefs[0].loadObjectRef( myObjects[i] ) )
			{
				//- remove the bogus ref to their object and add our own object across the bridge
				myObjects[i].removeObjectReference(0);
				
				System.out.println("syncDataLists: missing thier object for mine " + myObjects[i].getName() );
				
				DataObject newOtherObject 
				= list.addNewObject2( list.newDataObject( myObjects[i].getName(), myObjects[i].getDescription() ) );
				if (newOtherObject != null)
				{
					objRefs = new DataObjectReference[1];
					objRefs[0] = new DataObjectReference( newOtherObject.getId(), list.getObjectClass() );
				
					myObjects[i].addObjectReference( objRefs[0] );				
				}
				
				
				continue;
			}
		
			for (int j=0; j < objRefs.length; j++)
			{
				DataObject otherObj = (DataObject) objRefs[j].getObject();
				if( otherObj != null)
				{
					// Ids are wrapped in LongContainer so the contains test below can match them
					// against a reused container.
					ourObjects.addElement( new LongContainer( otherObj.getId() ) );
				}
			}
		}
		
		//- see if anybody is missing one of thiers
		LongContainer lc = new LongContainer();
		for (int i=0; i < otherObjects.length; i++)
		{
			lc._value = otherObjects[i].getId();
			// Objects in the other list with no match here are only reported. Nothing is created
			// for them.
			if( !ourObjects.contains( lc ) )
			{
				System.out.println("syncDataLists: missing my object for theirs " + otherObjects[i].getName() );
			}
		}
	
		return;
		
	}
		
	//- used when first creating a stream 
	StreamPolyLine defaultReachLine()
	{
		lb ptLB = new lb();
		
		// The map panel scale converts between world points and the panel point type used for the
		// offsets below.
		ClientApp.app();
		zb scale = ClientApp.frame().getMapPanel().scale();

		// _extents and _defaultPt persist across calls, so each default line starts from where the
		// previous one left _defaultPt.
		if (_extents == null)
		{
			//- start near the top left of the workspace extents
			ClientApp.app();
			_extents = ClientApp.Workspace().getExtents();
			_defaultPt.init( _extents.w, _extents.n);
			scale.wp2lp( _defaultPt, ptLB);
			
			ptLB.a += 20;
			ptLB.b += 20;
			scale.lp2wp( ptLB, _defaultPt );
		}
		else
		{
			//- move down from the last one
			scale.wp2lp( _defaultPt, ptLB);
			
			ptLB.b += 20;
			scale.lp2wp( ptLB, _defaultPt);
			if (_defaultPt.n < _extents.s)
			{
				_defaultPt.n = _extents.n - 100;
			}
		}
	
		
		StreamPolyLine l = new StreamPolyLine();
				
				
		//- half the width of the extents
		int offset = (int) (_extents.w - _extents.e) / 2;
		if ( offset < 0)
		{
			 offset *= -1;
		}
			
		StreamPt pt = new StreamPt( _defaultPt.e + offset, _defaultPt.n );

		//- scan down a little bit to find an open place for first point.
		while ( (this.findStreamNode( pt, 5 ) != null) || ( this.findReach( pt, 5 ) != null) )
		{
			scale.wp2lp( _defaultPt, ptLB);
			ptLB.b += 10;
			scale.lp2wp( ptLB, _defaultPt);
			pt = new StreamPt( _defaultPt.e + offset, _defaultPt.n );
		}
		
		l.pts.addElement( pt );

		//- move down from that one
		scale.wp2lp( _defaultPt, ptLB);

		ptLB.b += 10;

		scale.lp2wp( ptLB, _defaultPt);

		pt = new StreamPt( _defaultPt.e, _defaultPt.n );
		
		//- scan down a little bit to find an open place for second point.
		while ( (this.findStreamNode( pt, 25 ) != null) || ( this.findReach( pt, 25 ) != null) )
		{
			scale.wp2lp( _defaultPt, ptLB);
			ptLB.b += 10;
			scale.lp2wp( ptLB, _defaultPt);
			pt = new StreamPt( _defaultPt.e, _defaultPt.n );
		}
		
		l.pts.addElement( pt );

		return l;		
	}


	/**
	 * Removes the given object from the list and removes the objects it references from their lists.
	 */
	public boolean removeObject( long id, String className)
	{
		if (id < 0)
		{
			return false;
		}

		// removeFromList removes the entry keyed by _lc, so _lc must still hold this id when it is
		// called. getObject sets _lc to the same id.
		_lc._value=id;
		boolean worked = true;
		
		DataObject o = getObject(id, className );
		
		if (o == null)
		{	
			return false;
		}
		DataObjectReference refs[] = o.getObjectReferences();
		if  ( (refs == null) || (refs.length == 0) )
		{
			return removeFromList( id, className );
		}
	
		for (int i=0; i < refs.length; i++)
		{
			// A reference that fails to load stops the removal. Objects already removed through
			// earlier references stay removed.
			if ( !refs[i].loadObjectRef( o ) )
			{
			 	System.out.println( this.getClass() + ".removeObject:Failed to load object ref for " + className 
				+ " id " + id );
				return false;
			}
		
			DataObject o2 = (DataObject) refs[i].getObject();
			if ( o2 == null)
			{
				// A null referenced object is logged only. It does not stop this object from being
				// removed.
				System.out.println( this.getClass() + ".removeObject:ObjRef is null");
			}
			else
			{
				DataList list = o2.getDataList();
							
				if ( !list.removeObject( o2.getId() ) )
				{
					worked = false;
				}
			}
		}
		
		if (worked)
		{
			return removeFromList( id, className );
		}
	
		
		return false;
	}
	

	private boolean removeFromList( long id, String className )
	{
		//- first remove from database			
		try { 							
			// The remote removal comes first. The local table changes only if it succeeds.
			if( ! _rmiDataList.removeObject( id, className, ClientApp.app().getUser() ) )
			{
			 System.out.println(this.getClass() + ".removeObject: failed to remove object " 
														+ className + " for id " +id);
			 return false;
			}
		} catch (RemoteException e) 
		{
		 System.out.println(this.getClass() + ".removeObject: Error removing object " 
												+ className + " "+ e);
		 return false;
		}								

		//- then remove from this list
		Hashtable table = listFor( className );
		
		// An unrecognised class name still returns true once the remote removal has succeeded.
		if (table != null)
		{
			DataObject inObj = (DataObject) table.remove(_lc);
			notifyListeners( 2 );		
		}
		
		return true;
	}


	public DataObject getObject (long id, String className) 
	{
		Object o = null;
		
		_lc._value = id;
		
		// className must not be null, since listFor calls equals on it. The shared _lc is reused
		// as the lookup key.
		Hashtable table = listFor( className );	
		if (table == null)
		{
			return null;
		}
			
		o = table.get( _lc );
		if (o == null)
		{
			return null;
		}	
		
		DataObject obj = (DataObject) o;
		// The object is given this list and loaded on every lookup, not just the first.
		obj.setDataList( this );
		obj.loadData();
		return obj;
	}
	
	/**
	 * Returns the appropriate list for the given className or null if none was found
	 */
	private Hashtable listFor( String className)
	{
		Hashtable list = null;

		if (className.equals("hec.model.StreamElement") )
		{
			list = _lineList;
		}
		else if( className.equals("hec.model.StreamJunction"))
		{
			list = _juncList;
		}
		else if( className.equals("hec.model.StreamNode"))
		{
			list = _nodeList;
		}
		
		return list;
	}
	

	/**
	 * Saves the objects that are loaded or modified (all of them if this list is modified),
	 * then saves the remote list.
	 */
	public boolean saveAll(String username )
	{
		boolean ok = true;
		
		if (_dataListContainer.checkUser( username ) == false )
		{
			System.out.println( "streamAlignment.saveAll: checkUser() failed for " + username);
			return false;
		}
		
		// The tables are saved in the order nodes, lines, junctions. The first failing group ends
		// the save before the remote list is saved.
		ok = saveObjects( _nodeList.elements() );
		if (!ok)
		{
			return false;
		}
		
		ok = saveObjects( _lineList.elements() );
		if (!ok)
		{
			return false;
		}
		
		ok = saveObjects( _juncList.elements() );
		
		if (!ok)
		{
			return false;
		}
		
		//- should only get here if all of the objects saved ok.
		try {
			if( ok)
			{
		  	ok = _rmiDataList.save( username );				
			}
	} catch (RemoteException e) {
		  System.out.println( this.getClass() + ".saveAll: save failed " + e );
		  return false;
	}

		// The modified flag is cleared only when the remote save reports success.
		if (ok)
		{
			setModified(false);
		}
		
		return ok;
	}
	
	private boolean saveObjects(Enumeration iter)
	{
		DataObject obj;
		boolean ok = true;

		while( iter.hasMoreElements() )
		{
			obj = (DataObject) iter.nextElement();

			//- should be loaded, modified or we should be modifed
			if ( obj.isLoaded() || obj.isModified() || isModified() )
			{
				if ( ! saveObject(obj) )
				{
					ok = false;
				}
			}
		}
		
		return ok;
	}
	
	/**
	   Sets the modified flag; when set to true the fda stream list is
	   also marked as modified.
	 */
	public void setModified(boolean value)
	{
		// Only true is passed on to the fda stream list. Clearing the flag here never clears it
		// there, and the list found is cast to FdaStreamDataList.
		if (value == true)
		{
			DataList list = _dataListContainer.getDataList( "hec.fdajni.FdaStream", "sia" );
			if (list != null)
			{
				((FdaStreamDataList)list).setModified(value);
			}
		}
		
		super.setModified(value);
	}

	public boolean setLocked(int o)
	{
	  System.out.println("StreamAlignmentDataList.setLocked: Not implemented");
		return false;
	}
	
	public int getNextLineIndex()
	{
		// Both branches return -1, so the result is -1 for any index.
		if (_nextLineIndex < 1)
		{
			return -1;
		}
		return -1;
	}

	/**
	 * @return default name for a new stream
	 */
	public String getNextDefaultElementName()
	{
		String prefix = "Stream";
		return prefix;
	}

	
}
