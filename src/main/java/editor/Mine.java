package editor;

import java.awt.Image;
import java.awt.Toolkit;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class Mine {
Sql db=new Sql();
private String name;
private Image bild;
private int mid;
private static Vector<Mine> minen=new Vector<>();
//#############################################################################konstruktor//
public Mine(String name){
	this.name=name;
	ResultSet result=db.select("select * from mine where name=?", name);
	try{
		result.next();
		this.bild=Toolkit.getDefaultToolkit().getImage(result.getString("bild"));
		this.mid=result.getInt("mid");		
		minen.add(this);
	}
	catch(SQLException ex){	System.out.println(ex);}
}
//##############################################################rückgabe einer Mine aus dem vektor//
public static Mine getmine(String suchmine){
Enumeration<Mine> e=minen.elements();
Mine returner=null;
while(e.hasMoreElements()){
	Mine m=e.nextElement();
	if(m.getname().equals(suchmine))returner=m;
	}
return returner;
}
//############################################################################löscht übergebene Mine//
public static void deletemine(Mine mine){
	minen.remove(mine);
}
//#############################################################################gibt das Bild zurück//
public Image getbild(){
	return this.bild;
}
//###########################gibt eine bestimmte Meldung für einen bestimmten Sensor an einem Sichtbereich eines übergebenen geländes aus//
public Object getsensormeldung(String gelaende, int sichtbereich,String sensor){
	Object returner=null;
	int gid=0;
	int sid=0;
	//Hier wird nach der gid des gelände Strings gesucht
	ResultSet result=db.select("select gid from gelaende where name=?", gelaende);
		try{
			result.next();
			gid=result.getInt("gid");
		}
		catch(SQLException ex){
			System.out.println(ex);
			return null;
		}
	//Hier wird nach der sid des sensors geguckt
	result=db.select("select sid from sensor where name=?", sensor);
		try{
			result.next();
			sid=result.getInt("sid");
		}
		catch(SQLException ex1){
			System.out.println(ex1);
			return null;
		}
	//Hier wird die Sensormeldung zurückgegeben
	result=db.select("select meldung from sensormeldung where mid='"+this.mid+"'and gid='"+gid+"'and sid='"+sid+"'and sensorebene='"+sichtbereich+"'");
		try{
			result.next();
			returner=result.getString("meldung");
		}
		catch(SQLException ex2){}
	return returner;
}
//#################################################################################nur zum debuggen//
public static void main(String [] args){
	Mine m=new Mine("Tretmine");
	System.out.print(m.getsensormeldung("Baum", 1,"Sicht"));
}
public String getname() {
	
	return this.name;
}
}
