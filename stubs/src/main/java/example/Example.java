// Example: plays the Bukkit server's part for the plug-in on the stand-in, printing what the plug-in did.
package example;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = server.createWorld(World.Environment.NORMAL, 64);
		world.setTime(14000);
		Player player = new Player(new Location(world, 0, 65, 0));
		server.join(player);
		server.loadPlugin();
		System.out.println("Plug-in enabled; a player stands at " + player.getLocation() + ", world time " + world.getTime());

		server.tick();
		System.out.println("After the spawner's first run:");
		for (Entity bat : world.getEntities()) {
			if (bat instanceof Bat) System.out.printf("  flying creeper at %s, %.1f blocks from the player%n",
					bat.getLocation(), bat.getLocation().distance(player.getLocation()));
		}

		player.getLocation().setYaw(90);
		player.getLocation().setPitch(10);
		System.out.println("The player turns west, looks down at a nearby block and runs creeper: " + server.dispatch(player, "creeper"));
		Entity bat = world.getEntities().get(world.getEntities().size() - 2);
		System.out.println("  a flying creeper is at " + bat.getLocation() + ", ridden by a " + bat.getPassenger().getClass().getSimpleName());
		for (int i = 0; i < 4; i++) {
			for (int t = 0; t < 5; t++) server.tick();
			System.out.printf("  after %d ticks it is at %s, %.2f blocks from the player%n",
					5 * (i + 1), bat.getLocation(), bat.getLocation().distance(player.getLocation()));
		}

		player.getLocation().setPitch(-90);
		System.out.println("The player looks at the sky and runs creeper: " + server.dispatch(player, "creeper"));
		System.out.println("  the player got: " + player.getMessages());

		server.disablePlugin();
		int bats = 0;
		for (Entity entity : world.getEntities()) if (entity instanceof Bat) bats++;
		System.out.println("Plug-in disabled: " + bats + " flying creepers and " + world.getEntities().size() + " entities left");
	}
}
